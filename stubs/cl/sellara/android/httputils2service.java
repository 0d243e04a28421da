// Stand-in for the HttpUtils2 service module; httpjob sends its own requests, callers only declare this type.
package cl.sellara.android;

public class httputils2service {
}
