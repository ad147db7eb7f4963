package trousers.zhangzhuan.component;

/**
 * Marker interface with no methods; the welcome image keeps a reference to it as frameSource.
 */
public interface WelcomeCallback {
}
