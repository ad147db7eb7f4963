/*
 * Turns JSON reply text into an ApiResult, single values, HashMaps of string fields, or lists of
 * such maps. JSONException is printed and not thrown, so failures show up as null, an empty or
 * partial map, or -1 from the status readers. The list parsers read the list value, walk its
 * elements and pass each object to a private item parser. parseListByType picks that parser by
 * RequestType through the lazily built ordinalMap. Item parsers copy only the keys that are
 * present, always as strings.
 */
package trousers.zhangzhuan.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trousers.zhangzhuan.model.ApiResult;

public final class JsonParser
{
  /**
   * Table from RequestType ordinal to switch case. It starts null and is filled by buildOrdinalMap
   * on first use.
   */
  private static int[] ordinalMap = null;
  /**
   * These keys are public and mutable; parseVoteItem and parseCompanyItem read and store under
   * whatever they hold at call time.
   */
  public static String voteIdKey = "vote_id";
  public static String activityTimeKey = "activitytime";
  public static String quantityKey = "quantity";

  /**
   * Used for MESSAGE lists. A missing key is simply absent from the map, and if a getString fails
   * the map keeps only the keys copied before it.
   */
  private static HashMap parseBasicItem(JSONObject json) {
    if (json == null)
      return null;

    HashMap hashmap = new HashMap();
    try
    {
      if (json.has("id"))
        hashmap.put("id", json.getString("id"));
      if (json.has("title"))
        hashmap.put("title", json.getString("title"));
      if (json.has("img"))
        hashmap.put("img", json.getString("img"));
      if (json.has("datetime"))
        hashmap.put("datetime", json.getString("datetime"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return hashmap;
  }

  /**
   * Returns null for null or empty text, for a reply without list, or for text that is not JSON.
   * The list value may be a JSON array or a string holding one, because it is read with getString
   * and parsed again. Each element must be a JSON object, since the cast is not guarded.
   */
  public static List parseListByType(String json, RequestType type)
  {
    List list = null;

    if ((json != null) && (json.length() != 0))
    {
      JSONObject jsonobject = null;
      JSONArray jsonarray = null;
      try {
        jsonobject = new JSONObject(json);
        if (jsonobject.has("list"))
        {
          list = new ArrayList();
          jsonarray = new JSONArray(jsonobject.getString("list"));
          int i = jsonarray.length();

          // For example, VOTE maps to 2 and so to parseVoteItem, and COMPANY maps to 5 and so to
          // parseCompanyItem. A constant with no table entry gets 0, matches no case and yields an
          // empty list.
          switch (JsonParser.buildOrdinalMap()[type.ordinal()])
          {
          case 2:
            for (int j = 0; j < i; j++) {
              list.add(parseVoteItem((JSONObject)jsonarray.opt(j)));
            }
            break;

          case 1:
            for (int j = 0; j < i; j++) {
              list.add(parseBanner((JSONObject)jsonarray.opt(j)));
            }
            break;

          case 3:
            for (int j = 0; j < i; j++) {
              list.add(parsePassItem((JSONObject)jsonarray.opt(j)));
            }
            break;

          case 5:
            for (int j = 0; j < i; j++) {
              list.add(parseCompanyItem((JSONObject)jsonarray.opt(j)));
            }
            break;

          case 4:
            for (int j = 0; j < i; j++)
              list.add(parseBasicItem((JSONObject)jsonarray.opt(j)));
            break;
          }
        }
      }
      catch (final JSONException e)
      {
          e.printStackTrace();
      }
    }

    return list;
  }

  /**
   * ADVERTISE items keep only photo and url.
   */
  private static HashMap parseBanner(JSONObject json) {
    if (json == null)
      return null;

    HashMap hashmap = new HashMap();

    try {
      if (json.has("photo"))
        hashmap.put("photo", json.getString("photo"));
      if (json.has("url"))
        hashmap.put("url", json.getString("url"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return hashmap;
  }

  /**
   * The ApiResult is created only after the text parses as an object, so null means no usable
   * reply, and each field is set only when present. If a getter fails after that, the partly
   * filled result is still returned.
   */
  public static ApiResult parseResult(String json)
  {
    ApiResult result = null;
      if ((json != null) && (json.length() != 0)) {
          try {
              JSONObject jsonobject  = new JSONObject(json);
                  result = new ApiResult();

                      if (jsonobject.has("type")) {
                          result.setType(jsonobject.getInt("type"));
                      }
                      if (jsonobject.has("sms")) {
                          result.setSms(jsonobject.getString("sms"));
                      }
                      if (jsonobject.has("success")) {
                          result.setSuccess(jsonobject.getString("success"));
                      }

          }catch (JSONException e) {
                  e.printStackTrace();
              }
      }
      return result;
  }

  // Maps each RequestType to the case number used in parseListByType.
  private static int[] buildOrdinalMap()
  {
    // Sized from RequestType.values(), so there is one slot per constant, and any unmapped slot
    // stays 0.
    int[] map = ordinalMap;
    if (map == null) {
      map = new int[RequestType.values().length];
      map[RequestType.ADVERTISE.ordinal()] = 1;
      map[RequestType.COMPANY.ordinal()] = 5;
      map[RequestType.ENTERPRISE.ordinal()] = 3;
      map[RequestType.MESSAGE.ordinal()] = 4;
      map[RequestType.VOTE.ordinal()] = 2;
      ordinalMap = map;
    }
    return map;
  }

  /**
   * Reads only the top-level downloadurl; null when it is absent or the text does not parse.
   */
  public static String parseDownloadUrl(String json)
  {
    String str = null;
    if ((json != null) && (json.length() != 0))
    {
      JSONObject jsonobject = null;
      try {
        jsonobject = new JSONObject(json);
        if (jsonobject.has("downloadurl"))
          str = jsonobject.getString("downloadurl");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }

    return str;
  }

  /**
   * Same contract as parseDownloadUrl, for the top-level url.
   */
  public static String parseUrl(String json)
  {
    String str = null;

    if ((json != null) && (json.length() != 0))
    {
      JSONObject jsonobject = null;
      try {
        jsonobject = new JSONObject(json);
        if (jsonobject.has("url"))
          str = jsonobject.getString("url");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }

    return str;
  }

  /**
   * VOTE items: the vote_id and activitytime keys come from the static key fields, and the rest
   * are literal.
   */
  private static HashMap parseVoteItem(JSONObject json)
  {
    if (json == null)
      return null;

    HashMap hashmap = new HashMap();
    try
    {
      if (json.has(voteIdKey))
        hashmap.put(voteIdKey, json.getString(voteIdKey));
      if (json.has("title"))
        hashmap.put("title", json.getString("title"));
      if (json.has("content"))
        hashmap.put("content", json.getString("content"));
      if (json.has("img"))
        hashmap.put("img", json.getString("img"));
      if (json.has(activityTimeKey))
        hashmap.put(activityTimeKey, json.getString(activityTimeKey));
      if (json.has("photo"))
        hashmap.put("photo", json.getString("photo"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return hashmap;
  }

  /**
   * num comes back as text even when the JSON holds a number, because getString converts it.
   */
  public static String parseNum(String json)
  {
    String str = null;

    if ((json != null) && (json.length() != 0))
    {
      JSONObject jsonobject = null;
      try {
        jsonobject = new JSONObject(json);
        if (jsonobject.has("num"))
          str = jsonobject.getString("num");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }

    return str;
  }

  /**
   * COMPANY items; the quantity key comes from quantityKey.
   */
  private static HashMap parseCompanyItem(JSONObject json)
  {
    if (json == null)
      return null;

    HashMap hashmap = new HashMap();
    try {
      if (json.has("company_id"))
        hashmap.put("company_id", json.getString("company_id"));
      if (json.has("title"))
        hashmap.put("title", json.getString("title"));
      if (json.has("content"))
        hashmap.put("content", json.getString("content"));
      if (json.has("img"))
        hashmap.put("img", json.getString("img"));
      if (json.has(quantityKey))
        hashmap.put(quantityKey, json.getString(quantityKey));
      if (json.has("photo"))
        hashmap.put("photo", json.getString("photo"));
    }
    catch (JSONException e) {
      e.printStackTrace();
    }

    return hashmap;
  }

  /**
   * Unlike parseHeadInfo, the map is created before parsing, so any non-empty input yields a map.
   * It is empty when list is missing or the text is not JSON, and partly filled if a getString
   * fails midway.
   */
  public static HashMap parseUserInfo(String json)
  {
    HashMap hashmap = null;
    if ((json != null) && (json.length() != 0)) {
      hashmap = new HashMap();

      JSONObject jsonobject = null;
      try {
        jsonobject = new JSONObject(json);
        if (jsonobject.has("list")) {
          JSONObject jsonobj = new JSONObject(jsonobject.getString("list"));
          if (jsonobj.has("id"))
            hashmap.put("id", jsonobj.getString("id"));
          if (jsonobj.has("username"))
            hashmap.put("username", jsonobj.getString("username"));
          if (jsonobj.has("vip_time"))
            hashmap.put("vip_time", jsonobj.getString("vip_time"));
          if (jsonobj.has("is_vip"))
            hashmap.put("is_vip", jsonobj.getString("is_vip"));
          if (jsonobj.has("fuzeren"))
            hashmap.put("fuzeren", jsonobj.getString("fuzeren"));
          if (jsonobj.has("tel"))
            hashmap.put("tel", jsonobj.getString("tel"));
          if (jsonobj.has("company"))
            hashmap.put("company", jsonobj.getString("company"));
          if (jsonobj.has("datetime"))
            hashmap.put("datetime", jsonobj.getString("datetime"));
          if (jsonobj.has("company_address"))
            hashmap.put("company_address", jsonobj.getString("company_address"));
          if (jsonobj.has("img"))
            hashmap.put("img", jsonobj.getString("img"));
          if (jsonobj.has("token"))
            hashmap.put("token", jsonobj.getString("token"));
          if (jsonobj.has("vip"))
            hashmap.put("vip", jsonobj.getString("vip"));
        }
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return hashmap;
  }

  /**
   * ENTERPRISE items: id, title, pass and img.
   */
  private static HashMap parsePassItem(JSONObject json) {
      if (json == null)
          return null;

    HashMap hashmap = new HashMap();
    try
    {
      if (json.has("id"))
        hashmap.put("id", json.getString("id"));
      if (json.has("title"))
        hashmap.put("title", json.getString("title"));
      if (json.has("pass"))
        hashmap.put("pass", json.getString("pass"));
      if (json.has("img"))
        hashmap.put("img", json.getString("img"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return hashmap;
  }

  /**
   * Item parser for parseGoodsList, which works without RequestType.
   */
  private static HashMap parseGoodsItem(JSONObject json)
  {
    if (json == null)
      return null;

    HashMap hashmap = new HashMap();
    try
    {
      if (json.has("id"))
        hashmap.put("id", json.getString("id"));
      if (json.has("company_id"))
        hashmap.put("company_id", json.getString("company_id"));
      if (json.has("title"))
        hashmap.put("title", json.getString("title"));
      if (json.has("price"))
        hashmap.put("price", json.getString("price"));
      if (json.has("img"))
        hashmap.put("img", json.getString("img"));
      if (json.has("datetime"))
        hashmap.put("datetime", json.getString("datetime"));
      if (json.has("url"))
        hashmap.put("url", json.getString("url"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return hashmap;
  }

  /**
   * Same contract as parseListByType, but every element goes to parseGoodsItem.
   */
  public static List parseGoodsList(String json)
  {
    List list = null;

    if ((json != null) && (json.length() != 0)) {
      JSONObject jsonobject = null;
      JSONArray jsonarray = null;
      try {
        jsonobject = new JSONObject(json);
        if (jsonobject.has("list")) {
          list = new ArrayList();
          jsonarray = new JSONArray(jsonobject.getString("list"));
          int count = jsonarray.length();

          for (int i = 0; i < count; i++) {
            list.add(parseGoodsItem((JSONObject)jsonarray.opt(i)));
          }
        }

      } catch (JSONException e) {
          e.printStackTrace();
      }
    }

    return list;
  }

  /**
   * Reads status from inside the list object, not the top level. {"list":{"status":2}} gives 2; a
   * missing list, a missing status or unparsable text gives -1.
   */
  public static int parseListStatus(String json)
  {
    int i = -1;

    if ((json != null) && (json.length() != 0)) {
      JSONObject jsonobject1 = null;
      JSONObject jsonobject2 = null;
      try {
        jsonobject1 = new JSONObject(json);
        if (jsonobject1.has("list")) {
          jsonobject2 = new JSONObject(jsonobject1.getString("list"));
          if (jsonobject2.has("status"))
            i = jsonobject2.getInt("status");
        }
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return i;
  }

  /**
   * The map is made only once list is found. So null means no list or unparsable text, while an
   * empty map means list without id, title or img2.
   */
  public static HashMap parseHeadInfo(String json)
  {
    HashMap hashmap = null;
    if ((json != null) && (json.length() != 0)) {
      JSONObject jsonobject1 = null;
      JSONObject jsonobject2 = null;
      try {
        jsonobject1 = new JSONObject(json);
        if (jsonobject1.has("list")) {
          jsonobject2 = new JSONObject(jsonobject1.getString("list"));

          hashmap = new HashMap();
          if (jsonobject2.has("id"))
            hashmap.put("id", jsonobject2.getString("id"));
          if (jsonobject2.has("title"))
            hashmap.put("title", jsonobject2.getString("title"));
          if (jsonobject2.has("img2"))
            hashmap.put("img2", jsonobject2.getString("img2"));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return hashmap;
  }

  /**
   * Top-level status as an int, or -1 when it is missing or unparsable, so a real status of -1
   * cannot be told apart.
   */
  public static int parseStatus(String json)
  {
    int i = -1;
    if ((json != null) && (json.length() != 0)) {
        JSONObject jsonobject = null;
      try {
        jsonobject = new JSONObject(json);
        if (jsonobject.has("status"))
          i = jsonobject.getInt("status");
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return i;
  }
}
