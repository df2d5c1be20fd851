/*
 * Holds a single id, main, as a run-time int: 0x7F0F0002.
 */
package app.expandlist;

public abstract class IdResources {
    public static int main= 2131689474;
}
