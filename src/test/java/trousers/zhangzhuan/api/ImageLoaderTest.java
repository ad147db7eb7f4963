package trousers.zhangzhuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import trousers.zhangzhuan.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	private static final String PICTURES = "http://203.0.113.10/upload/";

	private Activity activity;
	private FrameLayout root;

	@Before
	public void setUp() {
		TestSupport.device();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new FrameLayout(activity);
		activity.setContentView(root);
	}

	private ImageView view(String url) {
		ImageView view = new ImageView(activity);
		view.setLayoutParams(new FrameLayout.LayoutParams(10, 10));
		root.addView(view);
		// display() reads the request URL back from this tag; a view whose tag later changes
		// counts as recycled.
		view.setTag(ImageLoader.TAG_URL, url);
		return view;
	}

	private static Bitmap bitmapOf(ImageView view) {
		// Null until the loader sets a bitmap drawable, which is what display() polls for.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
	}

	private static void display(final ImageView view) {
		ImageLoader.getInstance().display(view.getContext(), view, (String) view.getTag(ImageLoader.TAG_URL));
		TestSupport.waitFor(() -> bitmapOf(view) != null);
	}

	@Test
	public void picturesAreCachedByFileNameAndServedFromTheCacheAfterwards() {
		// nanoTime keeps the name new on every run, so the first getCachedPath has to fetch rather
		// than find an older file.
		String url = PICTURES + "cached" + System.nanoTime() + ".png";
		FileCache cache = FileCache.getInstance();
		String path = cache.getCachedPath(activity, url);
		assertTrue(new File(path).exists());
		// The cache path depends on the file name alone, so another host and folder with the same
		// name give the same path.
		assertEquals(path, cache.getCachedPath(activity, "http://other.example/elsewhere/" + new File(path).getName()));

		// without the network the cached picture still shows
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		try {
			ImageView view = view(url);
			display(view);
			// Without width and height tags nothing is sampled, so the bitmap keeps its full
			// 300-pixel width.
			assertEquals(300, bitmapOf(view).getWidth());
		} finally {
			// The port is put back so later tests reach the network again.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void picturesAreSampledToTheViewSizeSizedByRatioAndCroppedToACircle() {
		ImageView sampled = view(PICTURES + "sampled.png");
		sampled.setTag(ImageLoader.TAG_WIDTH, 100);
		sampled.setTag(ImageLoader.TAG_HEIGHT, 50);
		display(sampled);
		assertEquals(100, bitmapOf(sampled).getWidth());
		assertEquals(50, bitmapOf(sampled).getHeight());

		ImageView byWidth = view(PICTURES + "ratio.png");
		byWidth.setTag(ImageLoader.TAG_WIDTH, 200);
		// The set width of 200 fixes the layout height by the picture's ratio, giving 100; the
		// picture is twice as wide as high.
		byWidth.setTag(ImageLoader.TAG_SIZE_MODE, 10012);
		byWidth.setTag(ImageLoader.TAG_SAMPLED, false);
		display(byWidth);
		assertEquals(200, byWidth.getLayoutParams().width);
		assertEquals(100, byWidth.getLayoutParams().height);

		ImageView byHeight = view(PICTURES + "ratio.png");
		byHeight.setTag(ImageLoader.TAG_HEIGHT, 60);
		// Here the set height fixes the width: 60 × 2 = 120.
		byHeight.setTag(ImageLoader.TAG_SIZE_MODE, 10011);
		byHeight.setTag(ImageLoader.TAG_SAMPLED, false);
		display(byHeight);
		assertEquals(120, byHeight.getLayoutParams().width);
		assertEquals(60, byHeight.getLayoutParams().height);

		ImageView round = view(PICTURES + "round.png");
		// The circle crop keeps a square of the shorter side, 150 here.
		round.setTag(ImageLoader.TAG_TRANSFORM, 10002);
		round.setTag(ImageLoader.TAG_SAMPLED, false);
		display(round);
		assertEquals(150, bitmapOf(round).getWidth());
		assertEquals(150, bitmapOf(round).getHeight());

		// without its cache file a picture is decoded straight from the network
		Bitmap direct = FileCache.loadBitmap(PICTURES + "direct.png", new File(activity.getCacheDir(), "absent.png").getPath(), 100, 50, true);
		assertEquals(100, direct.getWidth());
	}

	@Test
	public void callbacksGetTheBitmapOrNullAndAFailureShowsTheView() {
		final Bitmap[] got = new Bitmap[2];
		final int[] calls = new int[1];
		BitmapCallback callback = new BitmapCallback() {
			public void onBitmapLoaded(View view, Bitmap bitmap) {
				// Each call fills the next slot, so got[0] is the good load and got[1] the failed
				// one; a third call would throw and fail the test.
				got[calls[0]++] = bitmap;
			}
		};
		ImageView good = view(PICTURES + "callback.png");
		good.setTag(ImageLoader.TAG_CALLBACK, callback);
		ImageLoader.getInstance().display(activity, good, PICTURES + "callback.png");
		TestSupport.waitFor(() -> calls[0] == 1);
		assertEquals(300, got[0].getWidth());
		// With a callback the bitmap goes to the callback and is not set on the view.
		assertNull(bitmapOf(good));

		ImageView failed = view(PICTURES + "missing-callback.png");
		View loading = new View(activity);
		// The view starts hidden so the checks below show that a failure makes it visible and
		// hides the loading view.
		failed.setVisibility(View.GONE);
		failed.setTag(ImageLoader.TAG_LOADING_VIEW, loading);
		failed.setTag(ImageLoader.TAG_CALLBACK, callback);
		ImageLoader.getInstance().display(activity, failed, PICTURES + "missing-callback.png");
		TestSupport.waitFor(() -> calls[0] == 2);
		assertNull(got[1]);
		assertEquals(View.VISIBLE, failed.getVisibility());
		assertEquals(View.GONE, loading.getVisibility());
		// without a view nothing is shown and nothing is called
		ImageLoader.getInstance().display(activity, null, PICTURES + "callback.png");
		assertEquals(2, calls[0]);
	}

	@Test
	public void viewsOfOneUrlShareOneTaskAndARecycledViewKeepsItsNewPicture() {
		String url = PICTURES + "shared" + System.nanoTime() + ".png";
		ImageView first = view(url);
		ImageView second = view(url);
		ImageView recycled = view(url);
		ImageLoader loader = ImageLoader.getInstance();
		// the fetch waits for its proxy until all three views have asked
		final ProxySelector proxies = ProxySelector.getDefault();
		final CountDownLatch asked = new CountDownLatch(1);
		// select() blocks the fetch thread until the latch opens, so the task stays pending while
		// the other views ask.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				try {
					asked.await();
				} catch (InterruptedException e) {
					// The interrupt flag is set again so the thread's owner still sees it.
					Thread.currentThread().interrupt();
				}
				return proxies.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				proxies.connectFailed(uri, address, e);
			}
		});
		try {
			loader.display(activity, first, url);
			// pendingTasks is keyed by URL; the same task object after all three calls shows they
			// joined one fetch.
			Object task = loader.pendingTasks.get(url);
			loader.display(activity, second, url);
			loader.display(activity, recycled, url);
			// Retagging imitates a reused row; when the shared fetch ends, this view's tag no
			// longer matches and it gets no picture.
			recycled.setTag(ImageLoader.TAG_URL, PICTURES + "other.png");
			assertSame(task, loader.pendingTasks.get(url));
		} finally {
			// The latch opens before the selector is restored, so the blocked fetch can go on even
			// if an assertion failed.
			asked.countDown();
			ProxySelector.setDefault(proxies);
		}
		TestSupport.waitFor(() -> bitmapOf(first) != null && bitmapOf(second) != null);
		assertNull(bitmapOf(recycled));
	}
}
