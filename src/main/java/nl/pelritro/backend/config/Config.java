/*
 * Root of the settings that ConfigurationService maps from config.yaml with Jackson: one bean per
 * section, each property filled through the setter whose name matches the YAML key.
 */
package nl.pelritro.backend.config;

/**
 * The application configuration (config.yaml).
 */
public class Config {
	/**
	 * Each section starts as a fresh object, so a file that leaves a section out still gives that
	 * section's defaults, not null.
	 */
	private Menus menus = new Menus();
	private Irods irods = new Irods();
	private Params params = new Params();
	private IrodsStorage irodsStorage = new IrodsStorage();
	/**
	 * No default: stays null when the file has no such key.
	 */
	private String fileNameRestrictions;

	public Menus getMenus() { return menus; }
	public void setMenus(Menus menus) { this.menus = menus; }
	public Irods getIrods() { return irods; }
	public void setIrods(Irods irods) { this.irods = irods; }
	public Params getParams() { return params; }
	public void setParams(Params params) { this.params = params; }
	public IrodsStorage getIrodsStorage() { return irodsStorage; }
	public void setIrodsStorage(IrodsStorage irodsStorage) { this.irodsStorage = irodsStorage; }
	public String getFileNameRestrictions() { return fileNameRestrictions; }
	public void setFileNameRestrictions(String fileNameRestrictions) { this.fileNameRestrictions = fileNameRestrictions; }
}
