/*
 * Download listener that only holds the FileCache which started the download.
 */
package trousers.zhangzhuan.api;

final class CacheDownloadListener implements DownloadListener
{

    CacheDownloadListener(FileCache downloader)
    {
        this.downloader = downloader;
    }

    final FileCache downloader;
}
