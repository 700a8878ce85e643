/*
 * Common base: each profile section adds its rows in bind.
 */
package profile.cards;

public abstract class ProfileSection {
    public abstract void bind();
}
