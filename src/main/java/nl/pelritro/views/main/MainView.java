/*
 * Builds the application shell that every routed view is shown in: a header with the current page
 * title, a light/dark theme toggle and, when logged in, a user link; a drawer with a logo, a menu
 * of tabs and a footer. The tabs are chosen from the configured menu switches and the
 * "credentials" attribute of the Vaadin session. Each tab stores its target view class, so after
 * each navigation the tab for the displayed view is selected and the header title is taken from
 * that view's PageTitle annotation. The constructor builds the header before any navigation can
 * happen, and it builds the menu before the drawer, because the drawer contains the menu.
 */
package nl.pelritro.views.main;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentUtil;
import com.vaadin.flow.component.applayout.AppLayout;
import com.vaadin.flow.component.applayout.DrawerToggle;
import com.vaadin.flow.component.button.Button;
import com.vaadin.flow.component.html.Anchor;
import com.vaadin.flow.component.html.Div;
import com.vaadin.flow.component.html.H1;
import com.vaadin.flow.component.html.Image;
import com.vaadin.flow.component.html.Span;
import com.vaadin.flow.component.icon.Icon;
import com.vaadin.flow.component.icon.VaadinIcon;
import com.vaadin.flow.component.orderedlayout.FlexComponent;
import com.vaadin.flow.component.orderedlayout.HorizontalLayout;
import com.vaadin.flow.component.orderedlayout.VerticalLayout;
import com.vaadin.flow.component.tabs.Tab;
import com.vaadin.flow.component.tabs.Tabs;
import com.vaadin.flow.component.tabs.TabsVariant;
import com.vaadin.flow.router.AfterNavigationEvent;
import com.vaadin.flow.router.AfterNavigationObserver;
import com.vaadin.flow.router.PageTitle;
import com.vaadin.flow.router.RouterLink;
import com.vaadin.flow.server.VaadinSession;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Year;
import java.util.Base64;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.pelritro.Application;
import nl.pelritro.backend.config.Menus;
import nl.pelritro.backend.credentials.Credentials;
import nl.pelritro.views.about.AboutView;
import nl.pelritro.views.api.ApiDocumentationView;
import nl.pelritro.views.authentication.LoginView;
import nl.pelritro.views.authentication.LogoutView;
import nl.pelritro.views.bioprojects.BioProjectView;
import nl.pelritro.views.components.SimpleMemoryFooter;
import nl.pelritro.views.configurator.ConfiguratorView;
import nl.pelritro.views.help.TermsView;
import nl.pelritro.views.irods.archive.Archive;
import nl.pelritro.views.irods.browser.BrowserView;
import nl.pelritro.views.irods.diskusage.DiskUsageView;
import nl.pelritro.views.irods.organise.OrganiseView;
import nl.pelritro.views.submissions.SubmissionView;
import nl.pelritro.views.validation.ValidationView;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The main application layout with header, navigation drawer and menu tabs.
 */
public class MainView extends AppLayout implements AfterNavigationObserver {

    /**
     * Vertical tab strip for the drawer. Each tab made by createTab carries its navigation target
     * class as component data, which getTabForComponent compares against the displayed view.
     */
    private final Tabs menu;
    /**
     * Assigned in createHeaderContent, so it is non-null once the constructor has run;
     * afterNavigation replaces its text on every navigation.
     */
    private H1 viewTitle;

    public MainView() {

        // With the drawer as primary section, the drawer sits beside the navbar instead of below
        // it.
        setPrimarySection(Section.DRAWER);
        // The boolean is Vaadin's touch-optimized flag for navbar content.
        addToNavbar(true, createHeaderContent());
        // The final field must be set here, before createDrawerContent, which places this same
        // Tabs instance in the drawer.
        menu = createMenu();
        addToDrawer(createDrawerContent(menu));

        SimpleMemoryFooter memoryFooter = new SimpleMemoryFooter();
        memoryFooter.addClassName("bottom-right-footer");
        // The footer is appended to the layout's own element rather than to the navbar, drawer or
        // content, so replacing the routed content leaves it in place; its position comes from the
        // CSS class.
        getElement().appendChild(memoryFooter.getElement());
    }

    /**
     * Sets the theme attribute on the document root, so the whole page switches; the value is
     * passed as the $0 argument rather than spliced into the script.
     */
    private void setTheme(boolean dark) {
        var js = "document.documentElement.setAttribute('theme', $0)";
        getElement().executeJs(js, dark ? "dark" : "light");
    }

    private Button createThemeToggleButton() {
        // A mutable holder shared by the browser callback and the click listener, since lambdas
        // can only capture effectively final locals. It starts as light until the browser reports
        // its preference.
        AtomicBoolean isDarkMode = new AtomicBoolean(false);
        Button themeToggle = new Button();
        themeToggle.addClassName("theme-toggle");

        // Create and configure icons
        Icon sunIcon = VaadinIcon.SUN_O.create();
        Icon moonIcon = VaadinIcon.MOON_O.create();

        // Set initial state
        updateThemeButton(themeToggle, sunIcon, moonIcon, false);

        // Apply the system theme preference
        themeToggle.getElement().executeJs("return window.matchMedia('(prefers-color-scheme: dark)').matches")
                .then(Boolean.class, prefersDark -> {
                    // Runs asynchronously once the browser answers, so the system preference
                    // overrides the light default. Example: a browser preferring dark sets the
                    // flag to true and shows the sun icon.
                    isDarkMode.set(prefersDark);
                    setTheme(prefersDark);
                    updateThemeButton(themeToggle, sunIcon, moonIcon, prefersDark);
                });

        // Add click listener
        themeToggle.addClickListener(event -> {
            // Flips whatever state was last set, whether it came from the system preference or
            // from an earlier click.
            boolean newDarkMode = !isDarkMode.get();
            isDarkMode.set(newDarkMode);
            setTheme(newDarkMode);
            updateThemeButton(themeToggle, sunIcon, moonIcon, newDarkMode);
        });
        return themeToggle;
    }

    /**
     * The icon shows the theme a click would switch to: the sun while dark, the moon while light.
     */
    private void updateThemeButton(Button button, Icon sunIcon, Icon moonIcon, boolean isDarkMode) {
        if (isDarkMode) {
            button.setIcon(sunIcon);
            button.setTooltipText("Switch to light theme");
        } else {
            button.setIcon(moonIcon);
            button.setTooltipText("Switch to dark theme");
        }
    }

    private Component createHeaderContent() {
        var layout = new HorizontalLayout();
        layout.setId("header");
        // The header always carries the dark theme variant, independent of the page theme set by
        // the toggle.
        layout.getThemeList().set("dark", true);
        layout.setWidthFull();
        layout.setSpacing(false);
        layout.setAlignItems(FlexComponent.Alignment.CENTER);
        layout.add(new DrawerToggle());
        viewTitle = new H1();
        layout.add(viewTitle);

        // Create a layout for the right side (username + theme toggle)
        HorizontalLayout rightSection = new HorizontalLayout();
        rightSection.setSpacing(true);
        rightSection.setAlignItems(FlexComponent.Alignment.CENTER);

        // Add theme toggle button
        Button themeToggle = createThemeToggleButton();
        rightSection.add(themeToggle);

        // Add user menu if authenticated
        Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");
        // The user link and avatar appear only for a session whose credentials exist and report
        // success; both anchors point to the relative "user" route.
        if (credentials != null && credentials.isSuccess()) {
            var authenticate = new Anchor("user", credentials.getUsername());
            authenticate.addClassName("header-username");

            // TODO avatar picture
            var avatar = new Image("images/user.svg", "Avatar");
            avatar.addClassName("header-avatar");
            var avatarLink = new Anchor("user", avatar);
            rightSection.add(avatarLink);
            rightSection.add(authenticate);
        }

        layout.add(rightSection);
        // Letting the title grow pushes the right section to the far end of the header.
        layout.setFlexGrow(1, viewTitle);
        layout.setJustifyContentMode(FlexComponent.JustifyContentMode.BETWEEN);
        return layout;
    }

    private Component createDrawerContent(Tabs menu) {
        var layout = new VerticalLayout();
        layout.addClassName("drawer-layout");
        layout.setSizeFull();
        layout.setPadding(false);
        layout.setSpacing(false);
        layout.getThemeList().set("spacing-s", true);
        layout.setAlignItems(FlexComponent.Alignment.STRETCH);

        // Application logo with white version priority
        var logoLayout = new HorizontalLayout();
        logoLayout.setId("logo");
        logoLayout.setAlignItems(FlexComponent.Alignment.CENTER);

        // Try white logo first, fallback to regular logo
        File whiteLogoFile = new File(Application.commandOptions.storage + "/images/logo-white.png");
        // The white logo is used when it exists under the storage directory; otherwise the regular
        // logo path is used without checking that it exists.
        File logoFile = whiteLogoFile.exists() ? whiteLogoFile : new File(Application.commandOptions.storage + "/images/logo.png");
        byte[] imageBytes;
        try {
            // If the chosen file cannot be read, the IOException is wrapped in a RuntimeException,
            // so building the layout fails.
            imageBytes = Files.readAllBytes(logoFile.toPath());
        } catch (IOException e) {
            throw new RuntimeException("Failed to read logo file", e);
        }
        String base64 = Base64.getEncoder().encodeToString(imageBytes);
        // The bytes are embedded as a data URL, so no static resource route is needed; the MIME
        // type is always given as PNG.
        String dataUrl = "data:image/png;base64," + base64;

        var logoImage = new Image(dataUrl, "FAIR Data Station");
        logoLayout.add(logoImage);

        // Footer section
        var footerSection = new Div();
        footerSection.addClassName("drawer-footer");
        footerSection.getStyle()
            .set("padding", "8px 16px")
            .set("border-top", "1px solid var(--lumo-contrast-10pct)")
            .set("font-size", "var(--lumo-font-size-xs)")
            .set("color", "var(--lumo-secondary-text-color)");

        // Copyright
        var year = String.valueOf(Year.now().getValue());
        var copyright = new Span("©" + " " + year + " FAIR Data Station");

        // Links row
        var linksDiv = new Div();
        linksDiv.getStyle().set("margin-top", "4px");

        var downloadLink = new Anchor("https://download.example/", "Download");
        downloadLink.getStyle().set("margin-right", "8px");

        var sourceLink = new Anchor("https://source.example/", "Source");
        sourceLink.getStyle().set("margin-right", "8px");
        // Only the source link opens in a new tab; download and help open in the same tab.
        sourceLink.setTarget("_blank");

        var helpLink = new Anchor("https://docs.example/", "Help");

        linksDiv.add(downloadLink, new Span(" • "), sourceLink, new Span(" • "), helpLink);

        // Version
        var versionDiv = new Div();
        versionDiv.getStyle().set("margin-top", "4px");
        // Without an application version the footer shows "dev".
        var version = Application.version != null ? Application.version : "dev";
        var versionText = new Span("" + version);
        versionDiv.add(versionText);

        footerSection.add(copyright, linksDiv, versionDiv);

        layout.add(logoLayout, menu, footerSection);
        // Giving the menu the free vertical space pushes the footer to the bottom of the drawer.
        layout.setFlexGrow(1, menu);
        return layout;
    }

    private Tabs createMenu() {
        Tabs tabs = new Tabs();
        tabs.setOrientation(Tabs.Orientation.VERTICAL);
        tabs.addThemeVariants(TabsVariant.LUMO_MINIMAL);
        tabs.setId("tabs");
        // createMenuItems adds to and returns the same instance it is given.
        tabs = createMenuItems(tabs);
        return tabs;
    }

    private Tabs createMenuItems(Tabs tabs) {

        // Tabs are added in the order of these checks, so this order is the menu order.
        Menus menus = Application.config.getMenus();
        Credentials credentials = (Credentials) VaadinSession.getCurrent().getAttribute("credentials");

        if (menus.isAbout()) {
            tabs.add(createTab("About", AboutView.class));
        }
        if (menus.isConfigurator()) {
            tabs.add(createTab("Metadata Configurator", ConfiguratorView.class));
        }
        if (menus.isValidator()) {
            tabs.add(createTab("Validate Metadata", ValidationView.class));
        }
        if (menus.isBioprojects()) {
            tabs.add(createTab("BioProjects Export", BioProjectView.class));
        }
        if (menus.isSubmission()) {
            tabs.add(createTab("Submission", SubmissionView.class));
        }
        if (menus.isTerms()) {
            tabs.add(createTab("Terms Overview", TermsView.class));
        }
        // The local Organise tab needs the switch, localhost mode and no credentials at all.
        // Whenever the switch is on and either other condition fails, only a warning is logged.
        if (menus.isOrganise() && Application.localhost && credentials == null) {
            tabs.add(createTab("Organise Data", OrganiseView.class));
        } else if (menus.isOrganise()) {
            logger.warn("Organise functionality is only available in localhost mode.");
        }
        // After a successful login the iRODS tabs appear whatever the iRODS menu switch says, and
        // OrganiseView is reached through the iRODS Organise tab. Credentials present but not
        // successful fall through to the login tab, shown only when the iRODS switch is on.
        if (credentials != null && credentials.isSuccess()) {
            tabs.add(createTab("iRODS Browser", BrowserView.class));
            tabs.add(createTab("iRODS Usage", DiskUsageView.class));
            tabs.add(createTab("iRODS Organise", OrganiseView.class));
            // The archive tab needs an iRODS storage with a non-empty tag collection; each part is
            // null-checked before the next is read.
            if (credentials.getIrodsStorage() != null && credentials.getIrodsStorage().getTags()!= null && !credentials.getIrodsStorage().getTags().isEmpty()) {
                tabs.add(createTab("iRODS Archive", Archive.class));
            }
            tabs.add(createTab("iRODS Logout", LogoutView.class));
        } else if (menus.isIrods()) {
            tabs.add(createTab("iRODS/Yoda Login", LoginView.class));
        }
        if (menus.isApi()) {
            tabs.add(createTab("API Documentation", ApiDocumentationView.class));
        }

        return tabs;
    }

    public static Tab createTab(String text, Class<? extends Component> navigationTarget) {
        Tab tab = new Tab();
        tab.add(new RouterLink(text, navigationTarget));
        // The data is stored under Class.class as key, which is the key getTabForComponent reads
        // back.
        ComponentUtil.setData(tab, Class.class, navigationTarget);
        return tab;
    }

    public static Tab createExternalLinkTab(String text, String url) {
        Tab tab = new Tab();
        Anchor link = new Anchor(url, text);
        // The link opens in a new tab, and the style overrides make it look like a plain tab label
        // rather than a link.
        link.getElement().setAttribute("target", "_blank");
        link.getStyle().set("text-decoration", "none");
        link.getStyle().set("color", "inherit");
        
        tab.add(link);
        return tab;
    }

    @Override
    public void afterNavigation(AfterNavigationEvent event) {
        // Each menu tab is matched to the current view by the class stored in createTab. If no tab
        // matches, for example when the view has no menu entry, the selection is left unchanged.
        // OrganiseView can be added as the local or the iRODS Organise tab, but the credentials
        // checks keep it from being added twice.
        getTabForComponent(getContent()).ifPresent(menu::setSelectedTab);
        // The header title follows the view after every navigation, even when no tab matched.
        viewTitle.setText(getCurrentPageTitle());
    }

    private Optional<Tab> getTabForComponent(Component component) {
        // Matching is on the exact runtime class, and the first matching tab in menu order wins.
        return menu.getChildren()
                .filter(tab -> ComponentUtil.getData(tab, Class.class)
                        .equals(component.getClass()))
                .findFirst().map(Tab.class::cast);
    }

    private String getCurrentPageTitle() {
        // Reads the value of the PageTitle annotation on the class of the displayed view.
        return getContent().getClass().getAnnotation(PageTitle.class).value();
    }

    /**
     * Used by createMenuItems for the warning about the local Organise menu.
     */
    public static final Logger logger = LogManager.getLogger(MainView.class);
}
