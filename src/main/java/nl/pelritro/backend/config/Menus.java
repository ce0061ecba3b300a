/*
 * Switches for the menu tabs, mapped by key from the menus section of config.yaml. Every flag
 * starts true, so a key left out of the file keeps its tab shown. Only an explicit false in the
 * file hides a tab.
 */
package nl.pelritro.backend.config;

/**
 * Which menu tabs are shown; every tab is on unless the configuration turns it off.
 */
public class Menus {
	private boolean about = true;
	private boolean configurator = true;
	private boolean validator = true;
	private boolean bioprojects = true;
	private boolean submission = true;
	private boolean terms = true;
	private boolean organise = true;
	private boolean irods = true;
	private boolean api = true;

	/**
	 * Plain accessors. Jackson derives each YAML key from the setter name, for example
	 * setBioprojects reads bioprojects, so renaming a setter changes the key the file must use.
	 */
	public boolean isAbout() { return about; }
	public void setAbout(boolean about) { this.about = about; }
	public boolean isConfigurator() { return configurator; }
	public void setConfigurator(boolean configurator) { this.configurator = configurator; }
	public boolean isValidator() { return validator; }
	public void setValidator(boolean validator) { this.validator = validator; }
	public boolean isBioprojects() { return bioprojects; }
	public void setBioprojects(boolean bioprojects) { this.bioprojects = bioprojects; }
	public boolean isSubmission() { return submission; }
	public void setSubmission(boolean submission) { this.submission = submission; }
	public boolean isTerms() { return terms; }
	public void setTerms(boolean terms) { this.terms = terms; }
	public boolean isOrganise() { return organise; }
	public void setOrganise(boolean organise) { this.organise = organise; }
	public boolean isIrods() { return irods; }
	public void setIrods(boolean irods) { this.irods = irods; }
	public boolean isApi() { return api; }
	public void setApi(boolean api) { this.api = api; }
}
