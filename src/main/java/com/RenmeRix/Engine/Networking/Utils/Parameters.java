package com.RenmeRix.Engine.Networking.Utils;

/**
 * Server settings whose field names are also the keys in server.properties, for example
 * "portTCP=9000".
 */
public class Parameters {

	/**
	 * Filled lazily by getInstance, without locking.
	 */
	private static Parameters unique = null;
	
	private boolean enableTCP;
	private boolean enableUDP;
	private int portTCP;
	private int portUDP;
	private boolean chainAddLoggingFilterTCP;
	private boolean chainAddLoggingFilterUDP;
	
	/**
	 * Creates a new object or instance of the class Parameters Only
	 */
	protected Parameters(){}

	/**
	 * Returns the single instance, loaded from server.properties on first use.
	 */
	public static Parameters getInstance() {
		
	    // Once set, even to the fallback, the file is never read again.
	    if(unique == null) {
	    	
	    	LoadPropertiesFile lp = new LoadPropertiesFile();
	    	try {
				lp.setClassName("com.RenmeRix.Engine.Networking.Utils.Parameters");
		    	// The leading slash makes the path absolute from the classpath root.
		    	lp.setPropertiesFile("/com/RenmeRix/Engine/Networking/Utils/server.properties");
		    	unique = (Parameters) lp.loadFileIntoObject();
			} catch (Exception e) {
				// The fallback has every flag false and both ports 0, so neither server start
				// binds anything.
				unique = new Parameters();
				e.printStackTrace();
			}
	    	
	    }
	    return unique;
	}

	/**
	 * @return the enableTCP
	 */
	public boolean isEnableTCP() {
		return enableTCP;
	}

	/**
	 * @param enableTCP the enableTCP to set
	 */
	public void setEnableTCP(boolean enableTCP) {
		this.enableTCP = enableTCP;
	}

	/**
	 * @return the enableUDP
	 */
	public boolean isEnableUDP() {
		return enableUDP;
	}

	/**
	 * @param enableUDP the enableUDP to set
	 */
	public void setEnableUDP(boolean enableUDP) {
		this.enableUDP = enableUDP;
	}

	/**
	 * @return the portTCP
	 */
	public int getPortTCP() {
		return portTCP;
	}

	/**
	 * @param portTCP the portTCP to set
	 */
	public void setPortTCP(int portTCP) {
		this.portTCP = portTCP;
	}

	/**
	 * @return the portUDP
	 */
	public int getPortUDP() {
		return portUDP;
	}

	/**
	 * @param portUDP the portUDP to set
	 */
	public void setPortUDP(int portUDP) {
		this.portUDP = portUDP;
	}

	/**
	 * @return the chainAddLoggingFilterTCP
	 */
	public boolean isChainAddLoggingFilterTCP() {
		return chainAddLoggingFilterTCP;
	}

	/**
	 * @param chainAddLoggingFilterTCP the chainAddLoggingFilterTCP to set
	 */
	public void setChainAddLoggingFilterTCP(boolean chainAddLoggingFilterTCP) {
		this.chainAddLoggingFilterTCP = chainAddLoggingFilterTCP;
	}

	/**
	 * @return the chainAddLoggingFilterUDP
	 */
	public boolean isChainAddLoggingFilterUDP() {
		return chainAddLoggingFilterUDP;
	}

	/**
	 * @param chainAddLoggingFilterUDP the chainAddLoggingFilterUDP to set
	 */
	public void setChainAddLoggingFilterUDP(boolean chainAddLoggingFilterUDP) {
		this.chainAddLoggingFilterUDP = chainAddLoggingFilterUDP;
	}
	
}
