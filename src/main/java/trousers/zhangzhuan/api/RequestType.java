/*
 * Lists the five list kinds that JsonParser maps to its item parsers.
 */
package trousers.zhangzhuan.api;

public enum RequestType
{
  ADVERTISE, VOTE, ENTERPRISE, MESSAGE, COMPANY;

  private RequestType()
  {
  }
}
