package nl.pelritro.backend;

/**
 * Command line options of the application, e.g. -storage DIR -metadata FILE -port 8090 -debug
 * -metadata_check. Unknown arguments (such as Spring's --key=value) are left to Spring.
 */
public class CommandOptions {
	public String storage = "./fairds_storage";
	public String metadata;
	// 8083 means "not given"
	public int port = 8083;
	public boolean debug;
	public boolean metadata_check;
	public boolean help;

	public CommandOptions() {
	}

	public CommandOptions(String[] args) {
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "-storage" -> storage = args[++i];
				case "-metadata" -> metadata = args[++i];
				case "-port" -> port = Integer.parseInt(args[++i]);
				case "-debug" -> debug = true;
				case "-metadata_check" -> metadata_check = true;
				case "-help" -> {
					help = true;
					System.out.println(usage());
				}
				default -> { }
			}
		}
	}

	public static String usage() {
		return """
				Options:
				  -storage DIR       folder for the application's files (default ./fairds_storage)
				  -metadata FILE     metadata definitions file (default: the shipped one)
				  -port PORT         port of the web interface (default 8083)
				  -debug             log at debug level
				  -metadata_check    check the metadata definitions file and exit
				  -help              print these options""";
	}
}
