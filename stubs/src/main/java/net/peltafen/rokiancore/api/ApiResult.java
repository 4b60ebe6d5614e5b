// Stand-in for RokianCore, the core plug-in that no registry we reach serves: only the members that
// RokianPerms calls.
package net.peltafen.rokiancore.api;

/**
 * The answer of an API call.
 */
public class ApiResult<T> {
    public final T result;

    public ApiResult(T result) {
        this.result = result;
    }
}
