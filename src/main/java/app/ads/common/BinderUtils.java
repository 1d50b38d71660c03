package app.ads.common;

/**
 * The class loader that parcelled values of the ads' binders are read with.
 */
public final class BinderUtils {

  public static final ClassLoader classLoader = BinderUtils.class.getClassLoader();
}
