package ro.melsatia.incidente.action;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.servlet.http.Part;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.constants.AppConstants;

/**
 * Fereastra Upload a fisei de incident (schema instalatiilor afectate): fisierul trimis se pastreaza sub numele lui in
 * AppConstants.APP_SCHEME_FOLDER, iar pagina da numele fisei (updateFileUrl); fara fisier se arata din nou, cu mesaj.
 */
public class UploadAction extends AbstractMigrationAction {
	protected void actionPerformed() throws Exception {
		if (!"POST".equals(request.getMethod())) return;
		Part fisier = request.getPart("fisier");
		if (fisier == null || fisier.getSize() == 0) {
			addActionMessage(getText("incident.msg.schemaNeselectata", new Object[0]));
			return;
		}
		String fileName = new File(fisier.getSubmittedFileName()).getName();
		try (InputStream in = fisier.getInputStream()) {
			Files.copy(in, new File(AppConstants.APP_SCHEME_FOLDER, fileName).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
		request.setAttribute("fileName", fileName);
	}
}
