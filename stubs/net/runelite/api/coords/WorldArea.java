package net.runelite.api.coords;

/** Stand-in for a rectangle of world tiles. */
public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public boolean contains(WorldPoint point) {
        return point.getPlane() == plane && inX(point.getX()) && inY(point.getY());
    }

    /** Whether the point is next to the area, north, south, east or west. */
    public boolean isInMeleeDistance(WorldPoint point) {
        return point.getPlane() == plane
            && (inX(point.getX()) && (point.getY() == y - 1 || point.getY() == y + height)
            || inY(point.getY()) && (point.getX() == x - 1 || point.getX() == x + width));
    }

    private boolean inX(int px) {
        return px >= x && px < x + width;
    }

    private boolean inY(int py) {
        return py >= y && py < y + height;
    }
}
