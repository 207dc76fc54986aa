package game.control;

/**
 * startCountdown sets Iniciando and startInvincibility sets Invencibilidade.
 */
public enum TournamentState {
  Iniciando, Invencibilidade, Andamento, Finalizando;
}
