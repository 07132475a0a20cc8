package app.collage;

/**
 * Marks the screen that hosts the collage editor's adapters and listeners.
 */
public interface EditorHost {
}
