package ro.melsatia.common.config.loader;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.mesg.MessageManager;

/**
 * ~ Incarca fisierul de mesaje
 * 
 * @see ro.melsatia.common.config.AppConfigManager
 */
public class MessagesPropertiesLoader implements ConfigLoader {

	public String getKey() {
		return "messages";
	}

	public String getDescription() {
		return "Messages properties loader";
	}

	/**
	 * The resource is passed as a file path, decoded from its URL (a folder name with a space is
	 * %20 in the URL). If it is missing, getResource returns null and this throws.
	 */
	public void loadConfig() throws Exception {
		MessageManager.getInstance().loadMessages(
				getClass().getResource(AppConstants.MESSAGE_FILE).toURI().getPath());
	}

	public void resetConfig() throws Exception {
		MessageManager.getInstance().getMesgPropFile().clear();
	}

}
