/*
 * Stores the per-profile settings header in the Settings table and coordinates the five child
 * settings tables. The constructor creates one helper per child table. insert writes the header
 * row inside a transaction; then, for each child, it clears the selected profile's rows and
 * inserts the model's part when that part is present. getSettings and getEditedSettings read back
 * the first matching row through prepareModel, which fills only the header fields. Every query is
 * scoped by AppController's selected profile id.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.models.PurchaseSettingsModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.models.SequenceSettings;
import com.lornevex.apps.shared.generic.models.SettingsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class Settingsdb extends DatabaseHandlerController {

	/**
	 * Set by insert from the DatabaseHandler singleton and closed at the end of that call; the
	 * read and delete methods use the superclass helpers instead.
	 */
	private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;
    private Context context;
    private CommonSettingsDb commonSettingsDb;
    private SalesSettingdb salesSettingdb;
    private PurachaseSettingdb purachaseSettingdb;
    private SequenceSettingsDb sequenceSettingsDb;
    private IconSettingsdb iconSettingsdb;

	public static final String TABLE_NAME="Settings";
	public static final String id="id";
	public static final String adminPin="adminPin";
	public static final String appSettingsId="appSettingsId";
	public static final String enableDetailed="enableDetailed";
	public static final String roleId="roleId";
	public static final String profileId="profileId";
	public static final String isAllowEdit="isAllowEdit";


	
	public Settingsdb(Context context){
		this.context = context;
		this.commonSettingsDb=new CommonSettingsDb(context);
		this.salesSettingdb=new SalesSettingdb(context);
		this.purachaseSettingdb= new PurachaseSettingdb(context);
		this.sequenceSettingsDb=new SequenceSettingsDb(context);
		this.iconSettingsdb=new IconSettingsdb(context);
	}


    /**
     * Appends a Settings row without deleting earlier ones, while each child table is cleared and
     * rewritten. A null child part still clears that table, so a missing section leaves the
     * profile with no rows there.
     */
    public void insert(SettingsModel model) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        try {

        	// Must line up with values1 by index, since a null value drops the column at the same
        	// position.
        	String columns[] = {adminPin,appSettingsId,enableDetailed,roleId,Settingsdb.profileId,isAllowEdit};

			CustomGsonBuilder.getGson();
			new TypeToken<SettingsModel>() {
            }.getType();
            
                // getAdminPin may be null and is then left out. The enableDetailed and isAllowEdit
                // strings and the boxed profile id are never null, so the statement is always
                // built.
                Object values1[] = {model.getAdminPin(),model.getAppSettingsId(),model.isEnableDetailed()?"1":"0",
                		model.getRoleId(),profileId,model.isAllowEdit()?"1":"0"};



                String values = "";
                String cols = "";
                List<Object> bindArgs = new ArrayList<>();

                for (int i = 0; i < values1.length; i++) {
                    if (values1[i] != null) {
                        values += "?,";
                        cols += columns[i] + ",";
                        bindArgs.add(values1[i]);
                    }
                }


                if (!values.isEmpty()) {
                    values = values.substring(0, values.length() - 1);
                    cols = cols.substring(0, cols.length() - 1);
                    String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ") values(" + values + ");";

                    Log.d("query settingsdb", query);

                    // The child writes run only after the header row was inserted; if this execSQL
                    // throws, none of them run.
                    sqliteDB.execSQL(query, bindArgs.toArray());
                    
                    
                    
                    IconSettingsModel iSettings= model.getIconSettings();
                    // Each child table is cleared before its insert, so calling this twice does
                    // not duplicate child rows.
                    iconSettingsdb.deleteAll();
                    if(iSettings!=null)
                    iconSettingsdb.insert(iSettings);
                    
                    
                    
                    SalesSettingsModel salesSettings= model.getSalesSettings();
                    salesSettingdb.deleteAll();
                    if(salesSettings!=null) 
                    salesSettingdb.insert(salesSettings);
                    
                    
                    PurchaseSettingsModel purSettings= model.getPurchaseSettings();
                    purachaseSettingdb.deleteAll();
                    if(purSettings!=null)
                    purachaseSettingdb.insert(purSettings);
                    
                    
                    CommonSettings comSettings= model.getCommonSettings();
                    commonSettingsDb.deleteAll();
                    if(comSettings!=null)
                    commonSettingsDb.insert(comSettings);
                    
                    
                    List<SequenceSettings> seSettings= model.getSequenceSettings();
                    sequenceSettingsDb.deleteAll();
                    if(seSettings!=null)
                    sequenceSettingsDb.insert(seSettings);
                    
                    
                    
                }
            


            // Skipped when anything above throws, in which case endTransaction rolls back the
            // header row.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {

            // Reported through ErrorMsg and swallowed, so the caller continues without an
            // exception.
            ErrorMsg.showError(context, "Error while running DB query", e, "");

        } finally {

            sqliteDB.endTransaction();
            dbhelper.close();
        }

    }
	

	
	public void deleteAll() {
		int profileId = AppController.getInstance().getSelectedProfileId();
       // Deletes only the Settings rows of the selected profile; the child tables keep their rows.
       super.delete(context, TABLE_NAME, Settingsdb.profileId + " = " + profileId);
   }
	
	

	/**
	 * Returns null when the profile has no row; when there are several rows, only the first is
	 * used.
	 */
	public SettingsModel getSettings() {
       String query = "select  * from " + TABLE_NAME +" where  " + profileId+ "= "+ AppController.getInstance().getSelectedProfileId();
       ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
       SettingsModel model=null;
       if (result != null && !result.isEmpty()) {
    	   model = prepareModel(result.get(0));
       }
       return model;
   }

	
	public SettingsModel getEditedSettings() {
        String query = "select  * from " + TABLE_NAME +" where  " + profileId+ "= "+ AppController.getInstance().getSelectedProfileId()+ " and isEdit=1";
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        SettingsModel model=null;
        if (result != null && !result.isEmpty()) {
     	   model = prepareModel(result.get(0));
        }
        return model;
    }
	

	 /**
	  * Reads by position from a select *: index 1 skips id, and after roleId at position 4 the
	  * pre-increment jumps over position 5, so isAllowEdit comes from 6. The child settings are
	  * not loaded here.
	  */
	 private SettingsModel prepareModel(ArrayList<String> values){
		 SettingsModel model=new SettingsModel();
         int index=1;
         model.setAdminPin(values.get(index++));
         model.setAppSettingsId(CommonUtils.toInt(values.get(index++)));
         model.setEnableDetailed(CommonUtils.toInt(values.get(index++))==1);
         model.setRoleId(CommonUtils.toInt(values.get(index++)));;
         // skip the profileId column
         model.setAllowEdit(CommonUtils.toInt(values.get(++index))==1);
         return model;
     }
	
}
