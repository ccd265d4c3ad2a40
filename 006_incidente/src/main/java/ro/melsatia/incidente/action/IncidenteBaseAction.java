/*
 * Abstract base for incident actions that exposes the session's filiala, sucursala, centru and
 * formatia as Category objects.
 */
package ro.melsatia.incidente.action;

import ro.melsatia.common.action.AbstractMigrationAction;
import ro.melsatia.common.types.Category;
import ro.melsatia.incidente.IncidenteSessionUtils;

public abstract class IncidenteBaseAction extends AbstractMigrationAction {

	/**
	 * Falls back to an empty Category when the session holds none, so pages can read properties
	 * without a null check; the other three getters follow the same rule.
	 */
	public Category getFiliala() {
		Category filiala = IncidenteSessionUtils.getFiliala(getSession());
		if (filiala == null) filiala = new Category();
		return filiala;
	}

	public Category getSucursala() {
		Category sucursala = IncidenteSessionUtils.getSucursala(getSession());
		if (sucursala == null) sucursala = new Category();
		return sucursala;
	}

	public Category getCentruExploatare() {
		Category centruExploatare = IncidenteSessionUtils.getCentru(getSession());
		if (centruExploatare == null) centruExploatare = new Category();
		return centruExploatare;
	}

	public Category getFormatiaDeLucru() {
		Category formatiaDeLucru = IncidenteSessionUtils.getFormatia(getSession());
		if (formatiaDeLucru == null) formatiaDeLucru = new Category();
		return formatiaDeLucru;
	}
}
