/*
 * Builds GET URLs for the server endpoints, sends each through HttpUtil.httpGet and turns the
 * reply into an ApiResult. Most calls share fetchJson, which returns null when no body comes back.
 * Query values are appended as given, with no escaping. Paged lists send a start offset and a
 * fixed finish value. submitVote works differently: it DES-encrypts its whole parameter string
 * into one query value and reads type, sms and success from the reply by string search instead of
 * through JsonParser.
 */
package trousers.zhangzhuan.api;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import trousers.zhangzhuan.model.ApiResult;
import trousers.zhangzhuan.activity.ShoeApplication;

public final class ApiClient {
    public static ApiResult fetchHeader() {
        return fetchJson("http://203.0.113.10/mobi/head.php");
    }

    public static ApiResult fetchVoteActivities(int currentNum) {
        return fetchJson("http://203.0.113.10/mobi/voteactivitylist.php?start=" + currentNum + "&finish=" + 10);
    }

    /**
     * choice 0 picks the information list and any other value picks the second list endpoint; both
     * page from start with finish fixed at 10.
     */
    public static ApiResult fetchInformation(int choice, int start) {
        if (choice == 0)
            return fetchJson("http://203.0.113.10/mobi/information.php?start=" + start + "&finish=" + 10);
        else
            return fetchJson("http://203.0.113.10/mobi/youyiinformation.php?start=" + start + "&finish=" + 10);
    }

    public static ApiResult fetchDanUpdate(int versionCode, String packageName) {
        StringBuilder url = new StringBuilder();
        url.append("http://updates.example/json/danupdate.php?user_id=");
        url.append(511);
        url.append("&versioncode=");
        url.append(versionCode);
        url.append("&packet=");
        url.append(packageName);
        return fetchJson(url.toString());
    }

    public static ApiResult fetchSms(String phoneNumber) {
        return fetchJson("http://203.0.113.10/mobi/sms.php?phone_number=" + phoneNumber);
    }

    /**
     * finish is 1000 here, not the 10 used by the other paged calls.
     */
    public static ApiResult fetchVoteCompanies(String voteId, int currentNum) {
        StringBuilder url = new StringBuilder();
        url.append("http://203.0.113.10/mobi/voteactivitycompany.php?");
        url.append("vote_id");
        url.append("=");
        url.append(voteId);
        url.append("&start=");
        url.append(currentNum);
        url.append("&finish=");
        url.append(1000);
        return fetchJson(url.toString());
    }

    /**
     * mode 1 requests the goods list and mode 0 the retail list. Any other mode sends no request
     * and returns null, so a null result can mean a bad mode as well as a failed request.
     */
    public static ApiResult fetchGoodsOrRetail(String companyId, int currentNum, int mode) {
        if (mode == 1) {
            return fetchJson("http://203.0.113.10/mobi/goods_list.php?company_id=" + companyId + "&start=" + currentNum + "&finish=" + 10);
        }
        if (mode == 0) {
            return fetchJson("http://203.0.113.10/mobi/retail_list.php?company_id=" + companyId + "&start=" + currentNum + "&finish=" + 10);
        }
        return null;
    }

    /**
     * Every argument is appended as given, in this fixed key order, and type=1 is always added
     * last.
     */
    public static ApiResult submitInspection(String peoplename, String tel, String address, String post, int number, String commodity_id, String user_id, String id, String other) {
        StringBuilder url = new StringBuilder();
        url.append("http://203.0.113.10/mobi/inspection.php?peoplename=");
        url.append(peoplename);
        url.append("&tel=");
        url.append(tel);
        url.append("&address=");
        url.append(address);
        url.append("&post=");
        url.append(post);
        url.append("&number=");
        url.append(number);
        url.append("&commodity_id=");
        url.append(commodity_id);
        url.append("&user_id=");
        url.append(user_id);
        url.append("&id=");
        url.append(id);
        url.append("&other=");
        url.append(other);
        url.append("&type=");
        url.append(1);
        return fetchJson(url.toString());
    }

    // The vote parameters are DES-encrypted with the given key; the reply is parsed by hand.
    public static ApiResult submitVote(String voteId, String companyId, String token, String verificationCode, String key) {
        StringBuilder url = new StringBuilder();
        url.append("http://203.0.113.10/mobi/vote.php");
        // After encryption, the whole parameter string becomes the value of this single query key.
        url.append("?fuckyoun=");
        // Key names are assembled from fragments appended in sequence, and the server sees only
        // the joined text, so the order and count of these appends define each key. phone_number
        // is always sent empty, and othercode carries ShoeApplication.appTag.
        StringBuilder params = new StringBuilder();
        params.append("fuckvote_id");
        params.append("you");
        params.append("=");
        params.append(voteId);
        params.append("&");
        params.append("fuckvotetoken");
        params.append("you");
        params.append("fuckvotetoken");
        params.append("you");
        params.append("fuckvotetoken");
        params.append("you");
        params.append("=");
        params.append(token);
        params.append("&");
        params.append("fuckcompany_you");
        params.append("id");
        params.append("fuckcompany_you");
        params.append("id");
        params.append("fuckcompany_you");
        params.append("id");
        params.append("=");
        params.append(companyId);
        params.append("&");
        params.append("phone_number");
        params.append("=");
        params.append("");
        params.append("&");
        params.append("verification_code");
        params.append("=");
        params.append(verificationCode);
        params.append("&");
        params.append("othercode");
        params.append("=");
        params.append(ShoeApplication.appTag);
        String postData = params.toString();
        try {
            // The key string's default-charset bytes form the DES key, and PKCS5 padding extends
            // the plain text to a multiple of 8 bytes.
            SecretKeySpec k = new SecretKeySpec(key.getBytes(), "DES");
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, k);
            byte[] encryptedData = c.doFinal(postData.getBytes());
            // '+' becomes @1, while '?', '#', '&' and '=' become percent escapes so they cannot
            // split the query, and spaces are dropped. For example, ab+c= turns into ab@1c%3D.
            postData = Base64Encoder.encode(encryptedData).replaceAll("\\+", "@1").replaceAll("\\?", "%3F").replaceAll("#", "%23").replaceAll("&", "%26").replaceAll("=", "%3D").replaceAll(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        url.append(postData);
        String body = HttpUtil.httpGet(url.toString());

        ApiResult result = null;
        if (body != null) {
            try {
                // Traced with {"type":"1","sms":"ok","success":true}: type is 1, sms is ok, and
                // success is true once the final brace is cut. type must be quoted, and sms must
                // be followed directly by ,"success":.
                int startParse = body.indexOf("type\":\"");
                if (startParse != -1) {
                    body = body.substring(startParse + "type\":\"".length());
                }
                // If the type marker was missing, this search starts from the beginning of the
                // reply. The text before the first quote then fails Integer.parseInt and lands in
                // the catch.
                int endParse = body.indexOf("\"");
                String type = body.substring(0, endParse);
                startParse = body.indexOf("\"sms\":\"");
                if (startParse != -1) {
                    body = body.substring(startParse + "\"sms\":\"".length());
                }
                endParse = body.indexOf("\",\"success\":");
                String sms = body.substring(0, endParse);
                body = body.substring(endParse + "\",\"success\":".length());
                // Cuts exactly one trailing character, the closing brace, so any whitespace after
                // it would stay in success.
                String success = body.substring(0, body.length() - 1);
                result = new ApiResult();
                result.setType(Integer.parseInt(type));
                result.setSms(sms);
                result.setSuccess(success);
            } catch (RuntimeException e) {
                // A reply without these fields counts as no answer
                result = null;
            }
        }
        return result;
    }

    public static ApiResult submitRecruitment(String recruitmentId, String invite, String address, String number, String phoneNumber, String verificationCode) {
        StringBuilder url = new StringBuilder();
        url.append("http://203.0.113.10/mobi/recruitment.php?");
        url.append("case=");
        url.append("add");
        url.append("&");
        url.append("title=");
        url.append(recruitmentId);
        url.append("&");
        url.append("yaoqu=");
        url.append(invite);
        url.append("&");
        url.append("out_trade_no=");
        url.append(verificationCode);
        url.append("&"); 
        url.append("address=");
        url.append(address);
        url.append("&");
        url.append("number=");
        url.append(number);
        url.append("&");
        url.append("contact=");
        url.append(phoneNumber);
        return fetchJson(url.toString());
    }

    public static ApiResult fetchCompanies(int mode) {
        if (mode == 0)
            return fetchJson("http://203.0.113.10/mobi/company.php?start=0&finish=1000");
        else
            return fetchJson("http://203.0.113.10/mobi/clothescompany.php?start=0&finish=1000");
    }

    public static ApiResult fetchCompanyGoods(String companyId) {
        return fetchJson("http://203.0.113.10/mobi/companygoods.php?id=" + companyId);
    }

    public static ApiResult fetchCompanyRetail(String companyId) {
        return fetchJson("http://203.0.113.10/mobi/companyretail.php?id=" + companyId);
    }

    /**
     * An empty body or text that is not a JSON object also gives null, through
     * JsonParser.parseResult.
     */
    private static ApiResult fetchJson(String url) {
        String body = HttpUtil.httpGet(url);
        return body == null ? null : JsonParser.parseResult(body);
    }
}
