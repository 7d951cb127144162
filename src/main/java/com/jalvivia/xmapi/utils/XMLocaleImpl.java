/*
 * Implements XmLocaleHelper: init reads a text file line by line into a buffer, and the lookup
 * methods return null for every input.
 */
package com.jalvivia.xmapi.utils;

import com.jalvivia.xmapi.bean.XmLocale;
import com.jalvivia.xmapi.listener.XmLocaleHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

public class XMLocaleImpl implements XmLocaleHelper {
    private List<XmLocale> mLocales;

    /**
     * Lines are joined without their line breaks and decoded with the platform default charset.
     */
    private void readJson(String file)  throws Exception{
        StringBuffer sb= new StringBuffer();
        BufferedReader br= new BufferedReader(new InputStreamReader(new FileInputStream(file)));
        String line="";
        while((line=br.readLine())!=null){
            sb.append(line);
        }
        br.close();
    }

    private XmLocale[] getItem(String val){

        return null;
    }

    @Override
    public void init(){
        init("file:///android_asset/locale.txt");
    }

    /**
     * Any read failure, such as a missing file, is printed and swallowed, so init never throws.
     */
    @Override
    public void init(String file) {
        try{
            readJson(file);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public XmLocale getDefaultXmLocale(){
        return getXmLocale(Locale.getDefault());
    }

    @Override
    public XmLocale getXmLocale(String locale) {
        return null;
    }

    @Override
    public XmLocale getXmLocale(Locale locale) {
        // A null locale is replaced by the default one before the lookup.
        if(locale==null){
            locale=Locale.getDefault();
        }
        return null;
    }
}
