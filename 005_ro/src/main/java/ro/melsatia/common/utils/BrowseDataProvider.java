package ro.melsatia.common.utils;

import java.util.List;

import ro.melsatia.common.types.Instalatie;

/**
 * interfata pentru intoarcerea listei de instalatii, in functie de criterile de cautare
 * @see #ro/melsatia/common/utils/BrowseData
 *
 */
public interface BrowseDataProvider {
    /**
     * Both methods may throw any exception, so callers must catch Exception.
     */
    public List getAllByType(int type, String filtru) throws Exception;
    public Instalatie[] getLFByParentCodEmid(String codParinte, int tipParinte, String tipLF) throws Exception;
}
