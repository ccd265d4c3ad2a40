/*
 * Streams a repository file to the browser as an attachment. The name comes from the "jobResult"
 * parameter and the directory from the "repository.path" property; a missing parameter returns
 * "input", a missing file or one outside the directory raises AppException, otherwise the bytes
 * are copied and "success" returned.
 */
package ro.melsatia.common.job.action;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

import ro.melsatia.common.AppException;
import ro.melsatia.common.AppProperties;
import ro.melsatia.common.action.AbstractAction;
import ro.melsatia.common.utils.IOUtils;

public class DownloadFileFromRepositoryAction extends AbstractAction {

    static private final Logger LOG = Logger.getLogger(DownloadFileFromRepositoryAction.class);

    @Override
    public String execute() throws Exception {

        String reporFileId = request.getParameter("jobResult");
        if (reporFileId == null) {
            return "input";
        }

        LOG.debug("Start download");

        //se ia calea din fisierul de proprietati
        String repoPath = AppProperties.getInstance().getProperty("repository.path");

        File fileFromRepo = new File(repoPath + File.separator + reporFileId);
        if (!fileFromRepo.exists()) {
            throw new AppException("Fisierul nu exista : " + fileFromRepo.getAbsolutePath());
        }
        // fisierul cerut trebuie sa se afle in repository
        String repoCanonicalPath = new File(repoPath + File.separator).getCanonicalPath();
        // Canonical paths resolve "..", so a name like "../x" lands outside the directory and
        // fails the prefix test; the appended separator also rejects a sibling folder whose name
        // starts with the repository's.
        if (!fileFromRepo.getCanonicalPath().startsWith(repoCanonicalPath + File.separator)) {
            throw new AppException("Fisierul nu exista : " + fileFromRepo.getAbsolutePath());
        }

        //se modifica headerul
        response.setContentType("application/x-download");
        response.setHeader("Content-Disposition", "attachment; filename=\"" + reporFileId + "\"");

        InputStream in = null;
        OutputStream out = response.getOutputStream();
        try {
            //se copiaza din fisier in OutputStream-ul raspuns
            in = new FileInputStream(fileFromRepo);
            IOUtils.copy(in, out);
        }
        finally {
            // The input stream is closed here; the response stream is only flushed, not closed.
            if (in != null)
                in.close();
            if (out != null)
                out.flush();
        }

        return "success";
    }


}
