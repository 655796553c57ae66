package id.my.berkah.util;

import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;

/**
 * Values of the signed-in user, kept in the ZK session by the sign-in page: index 0 user id,
 * index 1 user name, index 2 responsibility id. An entry that was never set is null.
 */
public class ParameterGlobal {

	public static String[] getParameterGlobal() {
		Session session = Sessions.getCurrent();
		return new String[] { (String) session.getAttribute("userId"), (String) session.getAttribute("userName"),
				(String) session.getAttribute("responsibilityId") };
	}

}
