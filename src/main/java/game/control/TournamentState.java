package game.control;

/**
 * In the shown code, startCountdown sets Iniciando and startInvincibility sets Invencibilidade.
 */
public enum TournamentState {
  Iniciando, Invencibilidade, Andamento, Finalizando;
}
