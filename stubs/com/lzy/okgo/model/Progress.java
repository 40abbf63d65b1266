/* Stand-in for OkGo's download progress: the stand-in reports none. */
package com.lzy.okgo.model;

/**
 * Empty here, while OkGo's Progress carries sizes and a fraction.
 */
public class Progress {
}
