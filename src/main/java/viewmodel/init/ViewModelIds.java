/*
 * Holds a single static, non-final integer resource identifier.
 */
package viewmodel.init;

public abstract class ViewModelIds {
    public static int resourceId = 2131296848;
}
