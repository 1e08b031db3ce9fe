// Stand-in for a card's shadow arithmetic: the padding a shadow needs around a rounded card.
package card;

public final class ShadowMath {
    /** The share of the radius outside the inscribed rounded corner: 1 - cos 45°. */
    private static final double CORNER_SHARE = 1 - Math.cos(Math.toRadians(45));
    /** A shadow falls lower than it spreads sideways. */
    private static final float VERTICAL_FACTOR = 1.5f;

    private ShadowMath() {
    }

    public static float horizontalPadding(float shadowSize, float cornerRadius, boolean addCorner) {
        return addCorner ? (float) (shadowSize + CORNER_SHARE * cornerRadius) : shadowSize;
    }

    public static float verticalPadding(float shadowSize, float cornerRadius, boolean addCorner) {
        float vertical = shadowSize * VERTICAL_FACTOR;
        return addCorner ? (float) (vertical + CORNER_SHARE * cornerRadius) : vertical;
    }
}
