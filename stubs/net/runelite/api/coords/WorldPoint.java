package net.runelite.api.coords;

/** Stand-in for a tile of the game world. */
public class WorldPoint {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public int distanceTo(WorldPoint other) {
        return plane != other.plane ? Integer.MAX_VALUE : Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }

    public WorldArea toWorldArea() {
        return new WorldArea(x, y, 1, 1, plane);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + plane;
    }

    @Override
    public String toString() {
        // Gives "x,y,plane", and Movement records walks in this form; RuneLite's WorldPoint prints
        // WorldPoint(x=…, y=…, plane=…).
        return x + "," + y + "," + plane;
    }
}
