package trousers.zhangzhuan.activity;

/**
 * Only ties the base listener to RecruitActivity.
 */
final class RecruitDownloadListener extends WebDownloadListener {
	RecruitDownloadListener(RecruitActivity activity) {
		super(activity);
	}
}
