// Stand-in for the platform's hidden ITelephony, declaring only what the receivers call;
// the SDK 35 copy that the build compiles against has no endCall().
package com.android.internal.telephony;

public interface ITelephony {
	boolean endCall();
}
