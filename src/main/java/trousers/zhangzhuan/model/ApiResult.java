package trousers.zhangzhuan.model;

/**
 * One server reply: type is a ResultCode ordinal, sms the message, success the data as JSON text.
 */
public final class ApiResult
{
    private int type;

    private String sms;

    private String success;

    /**
     * Returns type. Callers compare it with ResultCode ordinals, so reordering ResultCode changes
     * the meaning.
     */
    public final int getCode()
    {
        return type;
    }

    public final void setType(int type)
    {
        this.type = type;
    }

    /**
     * Returns sms.
     */
    public final String getMessage()
    {
        return sms;
    }

    public final void setSms(String sms)
    {
        this.sms = sms;
    }

    /**
     * Returns success, the reply's JSON text.
     */
    public final String getData()
    {
        return success;
    }

    public final void setSuccess(String success)
    {
        this.success = success;
    }
}
