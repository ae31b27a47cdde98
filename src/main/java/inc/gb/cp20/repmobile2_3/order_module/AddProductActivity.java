/*
 * Lets the user pick extra products from one party's price band and returns the picks to the
 * caller. onCreate reads the intent extras first, because initView turns the SELECTED list into a
 * quoted SKU list. initRecyclerView then needs that list, the party code and the database handle.
 * It loads the band's products with name and MRP, leaving out those SKUs, and hands them to
 * AddBrandListAdapter, which reports its selection count back through SkuCountInterface. Typing in
 * the search box filters the adapter. The add button returns the adapter's selection under SIO
 * with RESULT_OK.
 */
package inc.gb.cp20.repmobile2_3.order_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.DB.DatabaseOpenHelper;
import inc.gb.cp20.repmobile2_3.Models.TBPRDBAND;
import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.Util.Utility;
import inc.gb.cp20.repmobile2_3.offline_order.SkuCountInterface;
import inc.gb.cp20.repmobile2_3.order_module.adapters.AddBrandListAdapter;
import inc.gb.cp20.repmobile2_3.order_module.viewmodels.OrderBrandsViewmModel;

import java.util.ArrayList;
import java.util.HashMap;

public class AddProductActivity extends AppCompatActivity implements SkuCountInterface, View.OnClickListener
{
	TextView brand_count_tv, buttonAdd, buttonClose, btnBackSearh, btnClearSearch;
	EditText editSearchTV;
	private AddBrandListAdapter addBrandListAdapter;
	RecyclerView recyclerView;
	ArrayList<TBPRDBAND> selectedOrderBrandList = new ArrayList<>();
	/**
	 * Copy of every row loaded in initRecyclerView, handed out through getTBPRDBANDListforBackup.
	 */
	ArrayList<TBPRDBAND> duplicateOrderList = new ArrayList<>();
	/**
	 * SKUs from the SELECTED extra; their codes are excluded from the product query.
	 */
	public ArrayList<TBPRDBAND> removeSkuList = new ArrayList<>();
	SkuCountInterface skuCountInterface;
	Context mcontext;
	DatabaseOpenHelper dbHandler;
	private TextView btnSearch;
	private Typeface ioniconsFont, fontAwesomeTypeFace;
	private Typeface robotoBold;
	private Typeface robotoMedium;
	/**
	 * Built once in initView from removeSkuList, e.g. 'A1','B''2' for codes A1 and B'2.
	 */
	String skuCodes = "";
	String pcode;
	private OrderBrandsViewmModel orderBrandsViewmModel;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_add_product );
		mcontext = this;
		getBundleData();
		initView();
		buttonAdd.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Replaces the list with the adapter's selection, so finishActivity sends only
				// those rows.
				selectedOrderBrandList = addBrandListAdapter.getSelectedBrandList();
				finishActivity();
			}
		} );
		buttonClose.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Ends without setResult, so the caller gets RESULT_CANCELED and no data.
				finish();
			}
		} );
		initRecyclerView();
	}

	RelativeLayout searchBarLayout;

	public void initView()
	{
		// The activity itself is the callback the adapter uses for counts and the backup list.
		skuCountInterface = this;
		dbHandler = DatabaseOpenHelper.getDataBaseInstance( AddProductActivity.this );
		robotoMedium = Typeface.createFromAsset( mcontext.getAssets(), "roboto_medium.ttf" );
		robotoBold = Typeface.createFromAsset( mcontext.getAssets(), "roboto_bold.ttf" );
		fontAwesomeTypeFace = Typeface.createFromAsset( mcontext.getAssets(), "fontawesome-webfont.ttf" );
		ioniconsFont = Typeface.createFromAsset( getAssets(), "ionicons.ttf" );
		searchBarLayout = (RelativeLayout) findViewById( R.id.search_bar_layout_new );
		editSearchTV = (EditText) findViewById( R.id.searchView );
		brand_count_tv = (TextView) findViewById( R.id.list_brand_name );
		buttonAdd = (TextView) findViewById( R.id.button_add );
		buttonClose = (TextView) findViewById( R.id.button_cancel );
		recyclerView = (RecyclerView) findViewById( R.id.recycler_view );
		btnSearch = (TextView) findViewById( R.id.btn_search );
		btnClearSearch = (TextView) findViewById( R.id.search_closeButton );
		btnBackSearh = (TextView) findViewById( R.id.search_backButton );
		btnSearch.setTypeface( fontAwesomeTypeFace );
		btnClearSearch.setTypeface( ioniconsFont );
		btnBackSearh.setTypeface( ioniconsFont );
		btnSearch.setOnClickListener( this );
		btnBackSearh.setOnClickListener( this );
		btnClearSearch.setOnClickListener( this );
		editSearchTV.setHint( Utility.getMultiliguialText( mcontext, "Search" ) );
		// The search bar starts hidden; the search button shows it in place of the title and
		// count.
		searchBarLayout.setVisibility( View.GONE );

		getSelectedBrandCount( 0 );
		// Quoted, comma-separated SKU codes that are excluded from the list
		for ( int i = 0; i < removeSkuList.size(); i++ )
		{
			// Single quotes are doubled so a code like B'2 stays inside its SQL literal.
			String skuCode = String.valueOf( removeSkuList.get( i ).getSKUCODE() ).replace( "'", "''" );
			// The last code gets no trailing comma, so the text fits directly inside NOT IN ( ).
			if ( i == removeSkuList.size() - 1 )
				skuCodes = skuCodes + "'" + skuCode + "'";
			else
				skuCodes = skuCodes + "'" + skuCode + "',";
		}

		editSearchTV.addTextChangedListener( new TextWatcher()
		{
			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count ) {}

			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after ) {}

			@Override
			public void afterTextChanged( Editable s )
			{
				// Guards against text changes that arrive before initRecyclerView has created the
				// adapter.
				if ( addBrandListAdapter != null )
					addBrandListAdapter.getFilter().filter( s.toString() );
			}
		} );
	}

	String title = "Select Brand";

	public ArrayList<TBPRDBAND> removeAlreadyAddedItemsOrder( ArrayList<TBPRDBAND> arrayList )
	{
		// Selects band rows for the party whose COL0 equals pcode; dbHandler.isRep() picks which
		// party table is read.
		String prdBandQuery = "SELECT * FROM TBPRDBAND WHERE  BANDCODE = " +
				"(SELECT PRICEID FROM " + ( dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR" ) + " WHERE COL0 = '"
				+ ( pcode == null ? null : pcode.replace( "'", "''" ) ) + "')";

		DatabaseOpenHelper dbHelper = DatabaseOpenHelper.getDataBaseInstance( AddProductActivity.this );
		ArrayList<HashMap<String, String>> alreadyaddedItems = dbHelper.getQueryResultInArrayList( prdBandQuery );
		if ( alreadyaddedItems.size() > 0 && arrayList.size() > 0 )
			for ( int i = 0; i < alreadyaddedItems.size(); i++ )
				if ( i < arrayList.size() )
					if ( alreadyaddedItems.get( i ).get( "SKUCODE" ).equalsIgnoreCase( arrayList.get( i ).getSKUCODE() ) )
						arrayList.remove( i );

		return arrayList;
	}

	/**
	 * Each extra is optional; a missing one leaves the field's default, such as the empty
	 * removeSkuList.
	 */
	public void getBundleData()
	{
		if ( getIntent().getExtras() != null )
		{
			if ( getIntent().hasExtra( "ORDERlIST" ) )
				selectedOrderBrandList = (ArrayList<TBPRDBAND>) getIntent().getSerializableExtra( "ORDERlIST" );

			if ( getIntent().hasExtra( "PCODE" ) )
				pcode = getIntent().getStringExtra( "PCODE" );

			if ( getIntent().hasExtra( "SELECTED" ) )
				removeSkuList = (ArrayList<TBPRDBAND>) getIntent().getSerializableExtra( "SELECTED" );
		}
	}

	private void finishActivity()
	{
		Intent intent = new Intent();
		// The selected rows travel as a Serializable list, the same way ORDERlIST and SELECTED
		// arrive.
		intent.putExtra( "SIO", selectedOrderBrandList );
		setResult( RESULT_OK, intent );
		finish();
	}

	private void initRecyclerView()
	{
		// Joins band rows to TBBRAND on SKU code to add the display name and MRP; DISTINCT drops
		// duplicate rows the join may produce.
		String prdBandQuery = "SELECT DISTINCT P.*, B.COL2 AS SKUNAME  ,B.COL18 AS MRP FROM TBPRDBAND P " +
				" INNER JOIN TBBRAND B ON B.COL3 = P.SKUCODE " +
				" WHERE  BANDCODE = " +
				"(SELECT PRICEID FROM " + ( dbHandler.isRep() ? "TBPARTY" : "TBPARTYMGR" ) + " WHERE COL0 = '"
				+ ( pcode == null ? null : pcode.replace( "'", "''" ) ) + "')"+
				" AND SKUCODE NOT IN (" + skuCodes + ")";


		DatabaseOpenHelper dbConn = DatabaseOpenHelper.getDataBaseInstance( this );
		ArrayList<HashMap<String, String>> queryuryRes = dbConn.getQueryResultInArrayList( prdBandQuery );
		// Starts a fresh list, so rows from the ORDERlIST extra are replaced by the query result.
		selectedOrderBrandList = new ArrayList<>();
		// A null or empty result leaves the adapter with an empty list.
		if ( queryuryRes != null && queryuryRes.size() > 0 )
		{
			for ( int i = 0; i < queryuryRes.size(); i++ )
			{
				TBPRDBAND tbprdband = new TBPRDBAND();
				tbprdband.setSKUCODE( queryuryRes.get( i ).get( "SKUCODE" ) );
				tbprdband.setSKUNAME( queryuryRes.get( i ).get( "SKUNAME" ) );
				tbprdband.setBANDCODE( queryuryRes.get( i ).get( "BANDCODE" ) );
				tbprdband.setPRICE( queryuryRes.get( i ).get( "PRICE" ) );
				tbprdband.setMRP( queryuryRes.get( i ).get( "MRP" ) );
				selectedOrderBrandList.add( tbprdband );
			}
		}
		// Copies references, so a change made to an item through the adapter also shows in the
		// backup list.
		duplicateOrderList.addAll( selectedOrderBrandList );
		addBrandListAdapter = new AddBrandListAdapter( this, selectedOrderBrandList, skuCountInterface );
		recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
		recyclerView.setAdapter( addBrandListAdapter );
	}

	private void onSearchBtnClicked( View view )
	{
		brand_count_tv.setVisibility( View.GONE );
		btnSearch.setVisibility( View.GONE );
		searchBarLayout.setVisibility( View.VISIBLE );
	}

	private void onSearchBackBtnClicked( View view )
	{
		brand_count_tv.setVisibility( View.VISIBLE );
		btnSearch.setVisibility( View.VISIBLE );
		searchBarLayout.setVisibility( View.GONE );
	}

	private void onSearchCloseBtnClicked( View view )
	{
		// Clearing the text fires afterTextChanged, which re-filters the adapter with an empty
		// string.
		editSearchTV.setText( "" );
	}


	@Override
	public void onClick( View v )
	{
		switch ( v.getId() )
		{
			case R.id.btn_search:
				onSearchBtnClicked( v );
				break;

			case R.id.search_backButton:
				onSearchBackBtnClicked( v );
				break;

			case R.id.search_closeButton:
				onSearchCloseBtnClicked( v );
				Utility.hideKeyBoardIfNotNeeded( AddProductActivity.this );
				break;
		}
	}

	@Override
	public void getSelectedBrandCount( int count )
	{
		// For a count of 3 and an untranslated title this shows "Select Brand ( 3 )".
		brand_count_tv.setText( Utility.getMultiliguialText( mcontext, title ) + " ( " + count + " )" );
	}

	@Override
	public ArrayList<TBPRDBAND> getTBPRDBANDListforBackup()
	{
		// Returns the list itself, not a copy, so a caller that changes it changes the activity's
		// backup.
		return duplicateOrderList;
	}

}
