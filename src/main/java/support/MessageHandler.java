package support;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers numbered messages to a callback on a looper's thread.
 */
public final class MessageHandler {

	public final Handler handler;

	public MessageHandler(Looper looper, Handler.Callback callback) {
		handler = new Handler(looper, callback);
	}

	public final Message obtainMessage(int what, Object obj) {
		return new Message(handler.obtainMessage(what, obj));
	}

	/**
	 * A message taken from the handler and not yet sent.
	 */
	public static final class Message {

		public final android.os.Message message;

		public Message(android.os.Message message) {
			this.message = message;
		}

		public final void send() {
			message.sendToTarget();
		}
	}
}
