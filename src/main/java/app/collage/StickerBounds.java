package app.collage;

/**
 * Touch positions handed from the sticker view to the editor.
 */
public class StickerBounds {

    /**
     * A point in view coordinates, e.g. where a placed photo was tapped.
     */
    public static class Anchor {
        /**
         * Both coordinates are public and writable, so an anchor can be moved in place.
         */
        public float x;
        public float y;

        public Anchor(final float x, final float y) {
            this.x = x;
            this.y = y;
        }
    }
}
