/*
 * Holds a zone's X, Z and radius; the manager's zone checks read only the radius and treat the
 * zone as a square centred on the origin.
 */
package app.forcefield;

public final class ForcefieldArea {

	private double x;
	private double z;
	public double radius;

	private ForcefieldArea(double x, double z, double radius) {
		this.x = x;
		this.z = z;
		this.radius = radius;
	}

	@Override
	public final String toString() {
		return "X: " + this.x + " Z: " + this.z + " Radius: " + this.radius;
	}
}
