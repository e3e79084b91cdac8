/*
 * Declares three constants whose ordinals follow declaration order: surface 0, texture 1, image 2.
 */
package ir.tapsell.plus;

public enum RenderSurfaceType {
    surface,
    texture,
    image
}
