/*
 * Stand-in for libSMS (SMSAuth natives): the SMS server of stubs/world.json. sendShortMsg makes a random code and puts
 * it in the outbox (and the log), as a real SMS would reach the phone; checkRandNo accepts only the last code sent
 * through that handle.
 */
package standin;

import android.util.Log;

import com.fenvoVel.net.SMSAuth;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(SMSAuth.class)
public class ShadowSMSAuth {

	/** phone number -> the last code sent to it */
	public static final Map<String, String> outbox = new ConcurrentHashMap<>();
	private static final Map<Long, String> sent = new ConcurrentHashMap<>();
	private static final AtomicLong handles = new AtomicLong(1);
	private static final SecureRandom random = new SecureRandom();

	@Implementation
	protected long nativeSMSInit(long dwSMSSvrIP) {
		return dwSMSSvrIP == World.smsServer ? handles.getAndIncrement() : 0;
	}

	@Implementation
	protected void nativeSMSFinish(long handle) {
		sent.remove(handle);
	}

	@Implementation
	protected int nativeSendShortMsg(long handle, String szPhoneNo) {
		if (szPhoneNo == null || szPhoneNo.isEmpty()) {
			return -1;
		}
		String code = String.format("%06d", random.nextInt(1000000));
		sent.put(handle, code);
		outbox.put(szPhoneNo, code);
		Log.i("SMS", "to " + szPhoneNo + ": " + code);
		return 0;
	}

	@Implementation
	protected boolean nativeCheckRandNo(long handle, String szRandNo) {
		return szRandNo != null && szRandNo.equals(sent.get(handle));
	}
}
