package ro.melsatia.common.config.loader;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.apache.log4j.Logger;
import org.junit.Test;

public class MessagesPropertiesLoaderTest
{
    /** Aplicatia ruleaza dintr-un folder cu spatiu in nume: fisierul de mesaje se citeste totusi. */
    @Test
    public void messagesLoadFromAFolderWithASpace() throws Exception
    {
        File folder = new File(Files.createTempDirectory("emid").toFile(), "WEB INF classes");
        folder.mkdirs();
        Files.write(new File(folder, "messages_ro.properties").toPath(), "mesaj.test=Salut\n".getBytes("ISO-8859-1"));
        // clasele cadrului si fisierul de mesaje vin din acelasi class loader, ca intr-o aplicatie web
        try (URLClassLoader loader = new URLClassLoader(new URL[] { folder.toURI().toURL(),
                MessagesPropertiesLoader.class.getProtectionDomain().getCodeSource().getLocation(),
                Logger.class.getProtectionDomain().getCodeSource().getLocation() }, null))
        {
            Object messagesLoader = loader.loadClass(MessagesPropertiesLoader.class.getName()).newInstance();
            messagesLoader.getClass().getMethod("loadConfig").invoke(messagesLoader);
            assertEquals("Salut", loader.loadClass("ro.melsatia.common.mesg.MessageManager")
                    .getMethod("getMessage", String.class).invoke(null, "mesaj.test"));
        }
    }
}
