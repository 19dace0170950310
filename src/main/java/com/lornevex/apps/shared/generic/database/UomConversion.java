/*
 * Stores and reads unit-of-measure conversion rows for products, with each row tied to a profile
 * id, using the query and execute helpers inherited from DatabaseHandlerController. Writes build
 * INSERT, UPDATE and DELETE text by joining column names and quoted values. They either run one
 * statement through the parent or insert many rows inside a single transaction on the writable
 * database. Reads run a SELECT and pass the string rows to prepareModel, which maps them to models
 * by column position. Most lookups and deletes use the profile selected in AppController at call
 * time, and the context given to the constructor is reused for every database call and error
 * report.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UomConversion extends DatabaseHandlerController{
	
	/**
	 * Column names are kept as static constants. Methods whose parameters share these names write
	 * UomConversion.x, so that the column name, not the argument, goes into the SQL.
	 */
	public static final String TABLE_NAME = "UomConversion";
	public static final String id = "id";
	public static final String profile_id = "profile_id";
	public static final String product_id = "product_id";
	public static final String conversion_id = "conversion_id";
	public static final String multiple_rate = "multiple_rate";
	public static final String divide_rate = "divide_rate";
	public static final String from_uom_id = "from_uom_id";
	public static final String to_uom_id = "to_uom_id";
	public static final String from_uom_name = "from_uom_name";
	public static final String to_uom_name = "to_uom_name";
	public static final String to_uom_symbol = "to_uom_symbol";
	public static final String is_active = "is_active";
	
	/**
	 * prepareModel reads these columns at positions 12 to 18, so the table must keep them after
	 * is_active in this order.
	 */
	public static final String weight = "weight";
	public static final String thickness = "thickness";
	public static final String length = "length";
	public static final String volume = "volume";
	public static final String breadth = "breadth";
	public static final String upc = "upc";
	public static final String stdPrecision = "stdPrecision";
	
	/**
	 * Set by the list insert without a profile parameter and used only within that call's
	 * transaction; the helper is closed again in its finally block.
	 */
	private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;
	private Context context;
	
	public UomConversion(Context context){
		super();
		this.context=context;
	}
	
	/**
	 * Inserts one row through the parent. The parameters shadow the column constants, which is why
	 * the column array below names every column through the class.
	 */
	public void insert(int profile_id,Integer product_id,Integer conversion_id,String multiple_rate,String divide_rate,Integer from_uom_id,Integer to_uom_id,String from_uom_name,String to_uom_name, String to_uom_symbol,boolean is_active,
                       BigDecimal weight, BigDecimal thickness, BigDecimal length,BigDecimal volume,BigDecimal breadth,String upc,Integer stdPrecision ) {
	// values and allColumns are parallel arrays. Entry i of one must stay the column of entry i of
	// the other, or a value lands in the wrong column.
	Object[] values = new Object[]{profile_id,product_id,conversion_id,multiple_rate,divide_rate,from_uom_id,to_uom_id,from_uom_name,to_uom_name,to_uom_symbol,String.valueOf(is_active)
					,weight, thickness, length, volume, breadth, upc, stdPrecision};

            String[] allColumns = new String[]{UomConversion.profile_id, UomConversion.product_id, UomConversion.conversion_id, UomConversion.multiple_rate, UomConversion.divide_rate, UomConversion.from_uom_id, UomConversion.to_uom_id, UomConversion.from_uom_name, UomConversion.to_uom_name, UomConversion.to_uom_symbol, UomConversion.is_active
                    ,UomConversion.weight, UomConversion.thickness, UomConversion.length, UomConversion.volume, UomConversion.breadth, UomConversion.upc, UomConversion.stdPrecision };
			String coloumns = "";
			String cols = "";
			for(int i=0;i< values.length;i++){
				
				// Null values are left out of both lists, so those columns get the table default.
				// For example, with only product_id null, 17 columns and 17 values are written.
				if(values[i] != null){
					String val = CommonUtils.quoteIfString(values[i]);
					coloumns += val + ", ";
					cols += allColumns[i] + ", ";
				}
			}
			// Each kept value added a trailing comma and space, so two characters are cut from
			// both strings. The guard skips the statement when nothing was kept.
			if (!coloumns.isEmpty()) {
				coloumns = coloumns.substring(0, coloumns.length() - 2);
				cols = cols.substring(0, cols.length() - 2);
				String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ")" + " values(" + coloumns + ")" + ";";
				Log.d(TABLE_NAME,query);
				super.execute(context, query);
			}
		

	}
	
/**
 * Bulk insert for the currently selected profile. Every row goes into one transaction, so an
 * exception on any row skips setTransactionSuccessful, and endTransaction then rolls back every
 * row of this call.
 */
public void insert(List<UomConversionModel> uomConversion) {
        
        int profile_id=AppController.getInstance().getSelectedProfileId();
        	
    	 	dbhelper=DatabaseHandler.getInstance(context);
     		sqliteDB=dbhelper.getWritableDatabase();  
	        sqliteDB.beginTransaction();

     		String[] allColumns = new String[] {UomConversion.profile_id, product_id, conversion_id, multiple_rate, divide_rate, from_uom_id, to_uom_id, from_uom_name, to_uom_name,to_uom_symbol,is_active
				,weight, thickness, length, volume, breadth, upc, stdPrecision };
     		
        try {
	    	CustomGsonBuilder.getGson();
     		new TypeToken<List<VisitLog>>(){}.getType();

	        	for(UomConversionModel uConv:uomConversion){
					// The array order must match allColumns above. is_active is written as the
					// text true or false.
					Object[] values = new Object[]{profile_id,uConv.getProductId(),uConv.getUomcConversionId(),uConv.getMultiplyRate(),uConv.getDivideRate(),uConv.getFromUomId(),uConv.getToUomId()
	        			,uConv.getFromUoMName(),uConv.getToUoMName(),uConv.getToUoMSymbol(), String.valueOf(uConv.isActive())
            , uConv.getWeight(), uConv.getThickness(), uConv.getLength(),uConv.getVolume(),uConv.getBreadth(),uConv.getUpc(),uConv.getStdPrecision()};
					
					String coloumns = "";
					String cols = "";
					for(int i=0;i< values.length;i++){
						
						if(values[i] != null){
							String val = CommonUtils.quoteIfString(values[i]);
							coloumns += val + ",";
							cols += allColumns[i] + ",";
						}
					}
					// profile_id is a boxed int and is_active is a String, so at least two values
					// are never null and there is always a trailing comma to cut.
					coloumns = coloumns.substring(0, coloumns.length() - 1);
                    cols = cols.substring(0, cols.length() - 1);
                    String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ")" + " values(" + coloumns + ")" + ";";
                    Log.d("queryuom", query);
	              	sqliteDB.execSQL(query);
	        	}
	        	
	           // The batch is marked successful only after every row has run. endTransaction in
	           // finally commits or rolls back, and the helper is closed either way.
	           sqliteDB.setTransactionSuccessful();
	       } catch (Exception e) {
		   // Errors are reported through ErrorMsg and not rethrown, so the caller is not told that
		   // the rows were not stored.
		   ErrorMsg.showError(context, "Error while running DB query", e,"");
	       }finally {
	           sqliteDB.endTransaction();
	           dbhelper.close();
	       }
    
    }

	/**
	 * Works like the bulk insert above, but takes an explicit profile id instead of the selected
	 * one. Here the separators are a comma and a space, so two characters are trimmed.
	 */
	public void insert(int profile_id, List<UomConversionModel> uomConversion) {
	
		SQLiteDatabase sqliteDB=null;
		DatabaseHandler dbhelper=null;
                String query;

	        String[] allColumns = new String[] {UomConversion.profile_id, product_id, conversion_id, multiple_rate, divide_rate, from_uom_id, to_uom_id, from_uom_name, to_uom_name,to_uom_symbol,is_active
				,weight, thickness, length, volume, breadth, upc, stdPrecision };
					
		try {
		        dbhelper=DatabaseHandler.getInstance(context);
		        sqliteDB=dbhelper.getWritableDatabase();  
		        sqliteDB.beginTransaction();

	        	for(UomConversionModel uConv:uomConversion){
					Object[] values = new Object[]{profile_id,uConv.getProductId(),uConv.getUomcConversionId(),uConv.getMultiplyRate(),uConv.getDivideRate(),uConv.getFromUomId(),uConv.getToUomId()
	        			,uConv.getFromUoMName(),uConv.getToUoMName(),uConv.getToUoMSymbol(), String.valueOf(uConv.isActive())
            				, uConv.getWeight(), uConv.getThickness(), uConv.getLength(),uConv.getVolume(),uConv.getBreadth(),uConv.getUpc(),uConv.getStdPrecision()};
					
					String coloumns = "";
					String cols = "";
					for(int i=0;i< values.length;i++){
						
						if(values[i] != null){
							String val = CommonUtils.quoteIfString(values[i]);
							coloumns += val + ", ";
							cols += allColumns[i] + ", ";
						}
					}
	
					if (!coloumns.isEmpty()) {
						coloumns = coloumns.substring(0, coloumns.length() - 2);
						cols = cols.substring(0, cols.length() - 2);
						query = "INSERT INTO " + TABLE_NAME + "(" + cols + ")" + " values(" + coloumns + ")" + ";";
						Log.d(TABLE_NAME, query);
						
					sqliteDB.execSQL(query);
					}
	        
                }
	           sqliteDB.setTransactionSuccessful();
	       } catch (Exception e) {
		   ErrorMsg.showError(context, "Error while running DB query", e,"");
	       }finally {
	           sqliteDB.endTransaction();
	           dbhelper.close();
	       }
    
    }
	
	/**
	 * Deletes every conversion of one product in the selected profile. The parameter shadows the
	 * product_id constant, hence the qualified name, while profile_id still resolves to the column
	 * constant.
	 */
	public void deleteAll(int product_id){	    
		int profileId = AppController.getInstance().getSelectedProfileId();
		String where = UomConversion.product_id + " = " + product_id + " and " + profile_id + "=" + profileId;	    	        
	       super.delete(context,TABLE_NAME,where);  
	}
	
	public void delete(String key,String value) {
        // key and value are placed in the WHERE text unquoted, so a text value must arrive already
        // quoted.
        super.delete(context,TABLE_NAME, key + " = " + value);
    }
	public void update(String setkey, String setval,String wherekey,String whereval) {
		// Both values are wrapped in double quotes. setkey and wherekey are inserted as column
		// names exactly as given.
		String sql = "UPDATE "+TABLE_NAME+" set "+setkey+" = \"" +setval+ "\" where "+wherekey+" = \"" +whereval+"\";";
	   	super.execute(context,sql);
    }
	
	/**
	 * The filter is added only when both wherekey and whereval are non-null, and ordering only
	 * when both sort and orderby are set. For example, select(null, "upc", "123", null, null)
	 * produces SELECT * FROM UomConversion WHERE upc = "123".
	 */
	public ArrayList<ArrayList<String>> select(String key, String wherekey, String whereval, String orderby, String sort) {
	    	String query = "SELECT ";
    	
	        if(key==null)
	        	query += " * FROM "+TABLE_NAME;
	        else
	        	query += key +" FROM "+TABLE_NAME;
	        
	        if(wherekey!=null && whereval!=null)
	        	query += " WHERE "+wherekey+" = "+"\""+whereval+"\"";
	 
	        if(sort!=null && orderby!=null)
	        	query += " order by "+ orderby +" " + sort;
	 
	        return super.executeQuery(context, query);
	}
	 
	public ArrayList<ArrayList<String>> getExecuteResult(String query) {
	        return super.executeQuery(context, query);
	    }

	/**
	 * Runs on the caller's open database and leaves it open. It returns true when at least one row
	 * matches the profile and product; on a query error the row list stays empty, so it returns
	 * false.
	 */
	public boolean exists(SQLiteDatabase sqliteDB,int product_id,int profileId) {
		String selectQuery = "select * from "+TABLE_NAME+" where "+ profile_id + " = "+ profileId + " and " + UomConversion.product_id + "="+ product_id;
		Log.d("query", selectQuery);
	    ArrayList<ArrayList<String>> result = new ArrayList<ArrayList<String>>();
	        Cursor cursor=null;
		try{
	    		// looping through all rows and adding to list
	            cursor = sqliteDB.rawQuery(selectQuery, null);
	            if (cursor.moveToFirst()) {
	                do {
	                	ArrayList<String> row = new ArrayList<String>();
	                    for (int i = 0; i < cursor.getColumnCount(); i++) {
	                    	String s=cursor.getString(i);
	                    	row.add(s);
	                    }
	                    result.add(row);
	                } while (cursor.moveToNext());
	            }else{
	            	Log.d("query", "0 rows");
	            }
	    	}catch(Exception e){
	    		ErrorMsg.showError(context, "Error while running DB query", e,"");
	    	} finally {
	    		if(cursor!=null)
	    			cursor.close();
	    	}

	        int cnt = result.size();        
	        if(cnt>0){
	        	return true;
	        }else{
	        	return false;
		}
	}

      public List<UomConversionModel> getUomConversion(String u_Id) {
          // sqlEscapeString wraps the UPC in single quotes and doubles any quote inside it, so it
          // compares as a text literal.
          String selectQuery = "select * from "+TABLE_NAME+" where "+ upc + " = "+ DatabaseUtils.sqlEscapeString(u_Id) + " and " + profile_id + " =" + String.valueOf(AppController.getInstance().getSelectedProfileId());

          ArrayList<ArrayList<String>> result = executeQuery(context, selectQuery);
          ArrayList<UomConversionModel> uomConversionModels = prepareModel(result);
          return uomConversionModels;
      }

  public List<UomConversionModel> getUomConversion(String u_Id, boolean excludeNoUPCType, List<Integer> productCategories) {
      // select * over the join lists the UomConversion columns first. prepareModel's positions 0
      // to 18 therefore still read conversion fields, and the Products columns after them are
      // ignored.
      String selectQuery = "select * from " + TABLE_NAME + " u JOIN Products p ON (p.product_id = u.product_id AND p.profile_id = u.profile_id) where u."
              + upc + " = " + DatabaseUtils.sqlEscapeString(u_Id) + " and u." + profile_id + " =" + String.valueOf(AppController.getInstance().getSelectedProfileId());
      // Products with upcType 'N' are dropped only on request. The category filter applies only to
      // a non-null, non-empty list.
      if (excludeNoUPCType) selectQuery = selectQuery + " AND p.upcType <> 'N'";
      if (productCategories != null && !productCategories.isEmpty()) selectQuery = selectQuery + " AND p.product_category_Id IN ("
              + CommonUtils.arrayToString(productCategories) + ")";
      ArrayList<ArrayList<String>> result = super.executeQuery(context, selectQuery);
      ArrayList<UomConversionModel> uomConversionModels = prepareModel(result);
      return uomConversionModels;
  }

  public UomConversionModel getUomConversion(int productId, String uomName) {
      String selectQuery = "select * from " + TABLE_NAME + " where " + product_id + " = " + productId + " and " + profile_id + " =" + String.valueOf(AppController
              .getInstance().getSelectedProfileId()) + " and " + to_uom_name + "=" + CommonUtils.quoteString(uomName);
      ArrayList<ArrayList<String>> result = super.executeQuery(context, selectQuery);
      ArrayList<UomConversionModel> uomConversionModels = prepareModel(result);
      // Only the first matching row is returned, or null when the product has no conversion with
      // that target unit name.
      if (!uomConversionModels.isEmpty()) return uomConversionModels.get(0);
      return null;
  }

 /**
  * Maps rows by position, assuming the table order id, profile_id, product_id, conversion_id and
  * so on through stdPrecision. Position 1, the profile id, is not read, and each row must have at
  * least 19 columns.
  */
 public ArrayList<UomConversionModel> prepareModel(ArrayList<ArrayList<String>> result){
		ArrayList<UomConversionModel> uomConversions = new ArrayList<>();
		for (ArrayList<String> element : result) {
			UomConversionModel uomConversion = new UomConversionModel();

			uomConversion.setId(CommonUtils.toInt(element.get(0)));
			uomConversion.setProductId(CommonUtils.toInt(element.get(2)));
			uomConversion.setUomcConversionId(CommonUtils.toInt(element.get(3)));
			uomConversion.setMultiplyRate(CommonUtils.toBigDecimal(element.get(4)));
			uomConversion.setDivideRate(CommonUtils.toBigDecimal(element.get(5)));
			uomConversion.setFromUomId(CommonUtils.toInt(element.get(6)));
			uomConversion.setToUomId(CommonUtils.toInt(element.get(7)));
			uomConversion.setFromUoMName(element.get(8));
			uomConversion.setToUoMName(element.get(9));
			uomConversion.setToUoMSymbol(element.get(10));
			// Boolean.valueOf gives true only for the text true, in any letter case, which matches
			// the String.valueOf(isActive) written on insert. Any other stored text reads as
			// false.
			uomConversion.setActive(Boolean.valueOf(element.get(11)));

			   uomConversion.setWeight(CommonUtils.toBigDecimal(element.get(12)));
			   uomConversion.setThickness(CommonUtils.toBigDecimal(element.get(13)));
			   uomConversion.setLength(CommonUtils.toBigDecimal(element.get(14)));
			   uomConversion.setVolume(CommonUtils.toBigDecimal(element.get(15)));
			   uomConversion.setBreadth(CommonUtils.toBigDecimal(element.get(16)));
			   uomConversion.setUpc(element.get(17));
			   uomConversion.setStdPrecision(CommonUtils.toInt(element.get(18)));


                uomConversions.add(uomConversion);
		}
		
		return uomConversions;
	}

    /**
     * Expects five-column rows in the order product id, target unit name, UPC, divide rate and
     * multiply rate. All other model fields stay unset.
     */
    public ArrayList<UomConversionModel> prepareConversionModel(ArrayList<ArrayList<String>> result){
        ArrayList<UomConversionModel> uomConversions = new ArrayList<>();
        for (ArrayList<String> element : result) {
            UomConversionModel uomConversion = new UomConversionModel();

            uomConversion.setProductId(CommonUtils.toInt(element.get(0)));
             uomConversion.setToUoMName(element.get(1));
            uomConversion.setUpc(element.get(2));
            uomConversion.setDivideRate(CommonUtils.toBigDecimal(element.get(3)));
            uomConversion.setMultiplyRate(CommonUtils.toBigDecimal(element.get(4)));


            uomConversions.add(uomConversion);
        }

        return uomConversions;
    }

	public ArrayList<UomConversionModel> getUoms(int productID) {
		 // Returns every conversion of the product in the selected profile, sorted ascending by
		 // divide_rate.
		 String selectQuery = "select *  from "+TABLE_NAME+" where "+product_id+"="+productID+
		 		              " and "+profile_id+" ="+String.valueOf(AppController.getInstance().getSelectedProfileId())+
		 		              " order by "+divide_rate;
		 ArrayList<ArrayList<String>> result = executeQuery(context, selectQuery);
		 ArrayList<UomConversionModel> uomConversionModels = prepareModel(result);
		 return uomConversionModels;
	}

    public UomConversionModel getBaseUom(int productId){
        // Uses the same filter and order as getUoms, limited to one row, so it returns the
        // conversion with the smallest divide_rate, or null when the product has none.
        String selectQuery = "select *  from "+TABLE_NAME+" where "+product_id+"="+productId+
                " and "+profile_id+" ="+String.valueOf(AppController.getInstance().getSelectedProfileId())+
                " order by "+divide_rate+" limit 1";
        ArrayList<ArrayList<String>> result = executeQuery(context, selectQuery);
        if(result.size() > 0){
            ArrayList<UomConversionModel> uomConversionModels = prepareModel(result);
			return uomConversionModels.get(0);
        }
        return null;
    }

    public void deleteUom(int profileId, int productId, String uomName) {
        // Removes one unit of a product, matched by its target unit name, for an explicitly given
        // profile.
        String deleteQuery = "delete from "+TABLE_NAME+" where "+ UomConversion.profile_id + " = "+ profileId + " and " +
		UomConversion.product_id + "="+ productId + " AND " + UomConversion.to_uom_name + "=" + CommonUtils.quoteString(uomName);
        super.execute(context, deleteQuery);
    }

    public void printDb(){
        // Passes every row of the table, across all profiles, to PrintDB under the label
        // uomconversion.
        ArrayList<ArrayList<String>> result = super.executeQuery(context, "select * from"+" "+TABLE_NAME);
        PrintDB printDB=new PrintDB("uomconversion", result);
    }

    public void deleteUomConversions(int productId){
        // Removes the same rows as deleteAll(productId), here as a raw DELETE statement that is
        // also logged.
        String query = "delete from "+TABLE_NAME+" where "+ profile_id +" = "+ String.valueOf(AppController.getInstance()
                .getSelectedProfileId()) + " and " + product_id + " = " + productId;
        Log.d("query", query);
        super.execute(context, query);
    }

	public void deleteAllUomConversions() {
		// Clears every conversion of the selected profile; rows of other profiles are kept.
		String query = "delete from "+TABLE_NAME+" where "+ profile_id +" = "+ String.valueOf(AppController.getInstance()
			   					 .getSelectedProfileId());
        Log.d("query", query);
        super.execute(context, query);
	}

	public void execute(String query) {
        // Runs any SQL text through the parent with this object's context.
        super.execute(context, query);
	}

}
