/*
 * Holds the COM connection settings of a profile, kept by reference and replaced through the
 * setter without checks.
 */
package de.altezo.emp.stonemaster.stackmaster.common.profile;

import de.altezo.emp.stonemaster.stackmaster.common.connection.properties.ComConnectionProperties;

public class Profile {

	private ComConnectionProperties properties;

	public ComConnectionProperties getProperties() {
		return properties;
	}

	public void setProperties(ComConnectionProperties properties) {
		this.properties = properties;
	}

}
