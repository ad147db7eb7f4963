/*
 * Type passed to HttpUtil.downloadFile; it declares no methods.
 */
package trousers.zhangzhuan.api;

public interface DownloadListener
{
}
