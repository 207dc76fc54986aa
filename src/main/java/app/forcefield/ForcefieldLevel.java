/*
 * Zone levels that key the manager's area map and select the test in isSafeAt.
 */
package app.forcefield;

public enum ForcefieldLevel {
    
    WARN, STOP, SHRINK;
    
}
