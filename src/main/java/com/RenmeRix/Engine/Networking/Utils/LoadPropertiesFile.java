/*
 * Creates an instance of a named class through its no-argument constructor and fills it from a
 * classpath properties file by calling its setters. setClassName and setPropertiesFile must be
 * called first. Each setter declared in the class itself is matched to the property whose name is
 * the setter name without "set" and with a lowercase first letter.
 */
package com.RenmeRix.Engine.Networking.Utils;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class LoadPropertiesFile {

	private String className;
	private String propertiesFileName;

	// Creates an instance of className and fills it through its setters with the matching properties
	public Object loadFileIntoObject() throws Exception{
		InputStream in = null;
		try{
			Class<?> clase = Class.forName(className);
			Object obj = clase.newInstance();
			// getDeclaredMethods covers only this class's own methods, so inherited setters are
			// never filled.
			Method[] methods = clase.getDeclaredMethods();
			in = LoadPropertiesFile.class.getResourceAsStream(propertiesFileName);
			Properties properties = new Properties();
			properties.load(in);
			for(int i=0; i<methods.length; i++){
				if( methods[i].getName().startsWith("set") ){
					// Turns "setPortTCP" into "PortTCP" and then into the property name "portTCP".
					String methodName = methods[i].getName().substring(3,methods[i].getName().length());
					String propertyName = methodName.substring(0,1).toLowerCase();
					propertyName += methodName.substring(1,methodName.length());
					Class[] parameters = methods[i].getParameterTypes();
					String value = properties.getProperty(propertyName);
					if(value!=null){
						Object[] objParam = new Object[1];
						// For any parameter type other than those checked here, objParam[0] stays
						// null and null is passed to the setter.
						if( parameters[0].getName().equals("int") || parameters[0].getName().equals("java.lang.Integer") )
							objParam[0] = Integer.valueOf(value);
						if( parameters[0].getName().equals("double") || parameters[0].getName().equals("java.lang.Double") )
							objParam[0] = Double.valueOf(value);
						if( parameters[0].getName().equals("java.lang.String") )
							objParam[0] = value;
						// Only "true", in any case, gives true; every other value gives false.
						if( parameters[0].getName().equals("boolean") )
							if(value.equalsIgnoreCase("true")){
								objParam[0] = true;
							}else{
								objParam[0] = false;
							}
						methods[i].invoke(obj,objParam);
					}
				}
			}
			return obj;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			try{
				// If the resource is missing, in is null; the failure from close is swallowed so
				// the earlier exception still propagates.
				in.close();
			}catch(Exception e){}
		}
	}

	public void setClassName(String className){
		this.className = className;
	}

	public void setPropertiesFile(String propertiesFile){
		propertiesFileName = propertiesFile;
	}

}
