package trousers.zhangzhuan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import trousers.zhangzhuan.model.ApiResult;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Test
	public void repliesCarryTypeMessageAndDataAsText() {
		ApiResult result = JsonParser.parseResult("{\"type\":3,\"sms\":\"new\",\"success\":{\"downloadurl\":\"http://d/a.apk\"}}");
		// The type is matched to ResultCode by ordinal, so reordering that enum changes what type
		// 3 means.
		assertEquals(ResultCode.UPDATE.ordinal(), result.getCode());
		assertEquals("new", result.getMessage());
		// The data stays text and is parsed again by the caller.
		assertEquals("http://d/a.apk", JsonParser.parseDownloadUrl(result.getData()));
		// Empty or non-JSON input gives null rather than an exception.
		assertNull(JsonParser.parseResult(""));
		assertNull(JsonParser.parseResult("not json"));
	}

	@Test
	public void eachListTypeKeepsItsOwnFields() {
		// One row carries every field, so each result shows exactly which keys its type keeps.
		String json = "{\"list\":[{\"id\":\"1\",\"vote_id\":\"2\",\"company_id\":\"3\",\"title\":\"t\",\"content\":\"c\",\"img\":\"i\","
				+ "\"photo\":\"p\",\"url\":\"u\",\"pass\":\"s\",\"datetime\":\"d\",\"activitytime\":\"a\",\"quantity\":\"9\"}]}";
		assertEquals("{photo=p, url=u}", sorted(JsonParser.parseListByType(json, RequestType.ADVERTISE)));
		assertEquals("{activitytime=a, content=c, img=i, photo=p, title=t, vote_id=2}", sorted(JsonParser.parseListByType(json, RequestType.VOTE)));
		assertEquals("{id=1, img=i, pass=s, title=t}", sorted(JsonParser.parseListByType(json, RequestType.ENTERPRISE)));
		assertEquals("{datetime=d, id=1, img=i, title=t}", sorted(JsonParser.parseListByType(json, RequestType.MESSAGE)));
		assertEquals("{company_id=3, content=c, img=i, photo=p, quantity=9, title=t}", sorted(JsonParser.parseListByType(json, RequestType.COMPANY)));
		assertEquals("{company_id=3, datetime=d, id=1, img=i, title=t, url=u}", sorted(JsonParser.parseGoodsList(json)));
		// An empty list gives an empty result, while a missing list key gives null.
		assertEquals(0, JsonParser.parseListByType("{\"list\":[]}", RequestType.VOTE).size());
		assertNull(JsonParser.parseListByType("{\"other\":[]}", RequestType.VOTE));
	}

	@Test
	public void statusesUserAndHeadInfoComeFromTheirObjects() {
		assertEquals(1, JsonParser.parseListStatus("{\"list\":{\"status\":1}}"));
		// -1 when the status key is absent, and also for null input.
		assertEquals(-1, JsonParser.parseListStatus("{\"list\":{\"id\":\"100\"}}"));
		assertEquals(3, JsonParser.parseStatus("{\"status\":3}"));
		assertEquals(-1, JsonParser.parseStatus(null));
		HashMap user = JsonParser.parseUserInfo("{\"list\":{\"id\":\"100\",\"username\":\"demo\",\"token\":\"t\"}}");
		assertEquals("100", user.get("id"));
		assertEquals("t", user.get("token"));
		HashMap head = JsonParser.parseHeadInfo("{\"list\":{\"id\":\"201\",\"title\":\"shoe\",\"img2\":\"a.png,b.png\"}}");
		assertEquals("a.png,b.png", head.get("img2"));
		// A list that is an array rather than an object gives null.
		assertNull(JsonParser.parseHeadInfo("{\"list\":[]}"));
		// url and num are read from the top level, beside list.
		String header = "{\"list\":[],\"downloadurl\":\"d\",\"url\":\"u\",\"num\":\"1234\"}";
		assertEquals("u", JsonParser.parseUrl(header));
		assertEquals("1234", JsonParser.parseNum(header));
	}

	private static String sorted(List list) {
		assertEquals(1, list.size());
		// Exactly one row is expected; the TreeMap sorts the keys so the string does not depend on
		// HashMap order.
		return new java.util.TreeMap((HashMap) list.get(0)).toString();
	}
}
