package trousers.zhangzhuan.activity;

public final class R {
}
