/*
 * Contract for turning one stack-trace element array into a filtered array.
 */
package stacktrace;

public interface StackTraceFilter
{
	StackTraceElement[] filter(StackTraceElement[] src);
}
