/*
 * Defines four constants, SUCCESS, FAIL, TOKENEXPIRED and UPDATE, with ordinals 0 to 3.
 */
package trousers.zhangzhuan.api;

public enum ResultCode
{
  SUCCESS, FAIL, TOKENEXPIRED, UPDATE;

  private ResultCode()
  {
  }
}
