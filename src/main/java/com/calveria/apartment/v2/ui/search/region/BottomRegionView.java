/*
 * Three-column region picker. The first column is fixed: default, region and metro line. The
 * section and detail columns are filled from local DAOs, keyed on the last city code in AppPrefs,
 * and each list is headed by the shared "all" item. A catalog click reloads both lower columns,
 * and a section click reloads the detail column. Choices reach RegionSelectListener as a catalog
 * type plus a section code and a detail code. Each ChooseItemAdapter keeps its own reference to a
 * column's list and its selection, so every reload must pass the new list to it through setItems.
 */
package com.calveria.apartment.v2.ui.search.region;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.dao.region.CityListDao;
import com.calveria.apartment.v2.vendor.dao.region.CountyListDao;
import com.calveria.apartment.v2.vendor.dao.region.SubwayLineDao;
import com.calveria.apartment.v2.vendor.dao.region.SubwayStationDao;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;

public class BottomRegionView extends LinearLayout {

	private static final String TAG = BottomRegionView.class.getSimpleName();

	private Context context;

	private ListView catalogListView, sectionListView, detailListView;

	private ArrayList<RegionItem> detailItems = new ArrayList<RegionItem>();
	private ArrayList<RegionItem> sectionItems = new ArrayList<RegionItem>();
	private ArrayList<RegionItem> catalogItems = new ArrayList<RegionItem>();

	/**
	 * Starts at 1 to match catalogType 1, so the region catalog is highlighted on first display.
	 */
	private int catalogIndex = 1;
	private int sectionIndex = 0;
	private int detailIndex = 0;

	// 目录类型：0 默认，1 区域，2 地铁线路
	private int catalogType = 1;

	private ChooseItemAdapter catalogAdapter, sectionAdapter, detailAdapter;

	// 区域位置接口
	private RegionSelectListener regionSelectListener;

	/**
	 * One shared instance is inserted at index 0 of every section and detail list. Its code "-999"
	 * is also the initial value of both selected codes.
	 */
	private RegionItem allItem = new RegionItem(UiUtils.getString(R.string.totalall), "-999");

	private String selectedSectionCode = "-999";
	private String selectedDetailCode = "-999";

	private CountyListDao districtDao;
	private CityListDao regionDao;
	private SubwayLineDao metroLineDao;
	private SubwayStationDao stationDao;

	public BottomRegionView(Context context) {
		super(context);
		this.context = context;
		// Any exception while opening the DAOs is ignored, leaving those fields null.
		try {
			districtDao = new CountyListDao(context);
			regionDao = new CityListDao(context);
			metroLineDao = new SubwayLineDao(context);
			stationDao = new SubwayStationDao(context);
		} catch (Exception e) {
		}
		init(context);
	}

	public BottomRegionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		try {
			districtDao = new CountyListDao(context);
			regionDao = new CityListDao(context);
			metroLineDao = new SubwayLineDao(context);
			stationDao = new SubwayStationDao(context);
		} catch (Exception e) {
		}
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_position, this, true);

		catalogListView = (ListView) findViewById(R.id.listView_catolog);
		sectionListView = (ListView) findViewById(R.id.listView_section);
		detailListView = (ListView) findViewById(R.id.listView_detail);

		catalogItems.add(new RegionItem(UiUtils.getString(R.string.defaultInfo)));
		catalogItems.add(new RegionItem(UiUtils.getString(R.string.region)));
		catalogItems.add(new RegionItem(UiUtils.getString(R.string.metro_lines)));

		catalogAdapter = new ChooseItemAdapter(context, catalogItems, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
		catalogAdapter.setTextSize(17f);
		catalogAdapter.setItems(catalogIndex, catalogItems);
		catalogListView.setAdapter(catalogAdapter);

		catalogAdapter.setOnItemClickListener(new ChooseItemAdapter.ItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {

				// Only the default catalog reports at once, with both codes reset to "-999".
				// Region and metro only swap the lower lists and wait for a section or detail
				// click.
				switch (position) {
				case 0:
					catalogType = 0;
					selectedSectionCode = "-999";
					selectedDetailCode = "-999";
					if (regionSelectListener != null) {
						regionSelectListener.onRegionSelected(catalogType, selectedSectionCode, selectedDetailCode);
					}
					selectCatalog(position);
					break;
				case 1:
					catalogType = 1;
					selectCatalog(position);
					break;
				case 2:
					catalogType = 2;
					selectCatalog(position);
					break;
				default:
					break;
				}
			}
		});

		// Initial load: the region sections for the city. sectionIndex 0 is the "all" item, so the
		// detail list is looked up with code "-999".
		sectionItems = loadCatalogs(catalogType);

		detailItems = loadSections(catalogType, sectionItems.get(sectionIndex).getCode());

		sectionAdapter = new ChooseItemAdapter(context, sectionItems, R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
		sectionAdapter.setTextSize(15f);
		sectionAdapter.setItems(sectionIndex, sectionItems);
		sectionListView.setAdapter(sectionAdapter);
		sectionAdapter.setOnItemClickListener(new ChooseItemAdapter.ItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// The "all" section reports at once, with its own code and detail "-999", but
				// leaves selectedSectionCode unchanged. Other sections only record their code and
				// reload details, without reporting.
				if (position == 0) { // 全部
					selectedDetailCode = "-999";
					if (regionSelectListener != null) {
						RegionItem secionItem = sectionItems.get(position);
						regionSelectListener.onRegionSelected(catalogType, secionItem.getCode(), selectedDetailCode);
					}
					detailItems.clear();
					// loadSections returns a new list, so setItems below is what makes the adapter
					// show it and select row 0.
					detailItems = loadSections(catalogType, sectionItems.get(position).getCode());
					detailAdapter.notifyDataSetChanged();
					detailAdapter.setItems(0, detailItems);
				} else {
					RegionItem secionItem = sectionItems.get(position);
					selectedSectionCode = secionItem.getCode();
					detailItems.clear();
					detailItems = loadSections(catalogType, sectionItems.get(position).getCode());
					detailAdapter.notifyDataSetChanged();
					detailAdapter.setItems(0, detailItems);
				}

			}
		});

		// This list becomes the detail adapter's initial data.
		detailItems = loadSections(catalogType, sectionItems.get(sectionIndex).getCode());

		detailAdapter = new ChooseItemAdapter(context, detailItems, 0, R.drawable.choose_plate_item_selector);
		detailAdapter.setTextSize(13f);
		detailAdapter.setItems(detailIndex, detailItems);
		detailListView.setAdapter(detailAdapter);
		detailAdapter.setOnItemClickListener(new ChooseItemAdapter.ItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				RegionItem detailItem = detailItems.get(position);
				// The section code is read from the section adapter's highlighted row, not from
				// selectedSectionCode.
				RegionItem sectionItem = sectionItems.get(sectionAdapter.getSelectedPosition());
				if (regionSelectListener != null) {
					regionSelectListener.onRegionSelected(catalogType, sectionItem.getCode(), detailItem.getCode());
				}
				Log.e(TAG, detailItem.toString());
			}
		});
		resetSelection();
	}

	/**
	 * The clicked position doubles as the catalog type for both loaders, since positions 0, 1 and
	 * 2 match the types they handle. Sections are replaced and row 0 is selected. Details are then
	 * reloaded for section 0, which is always the "all" item for these three types.
	 */
	private void selectCatalog(int position) {
		sectionItems.clear();
		sectionItems = loadCatalogs(position);
		if (sectionItems != null) {
			Log.i("wer", "" + sectionItems.size());
		}
		sectionAdapter.notifyDataSetChanged();
		sectionAdapter.setItems(0, sectionItems);

		detailItems.clear();
		detailItems = loadSections(position, sectionItems.get(0).getCode());
		detailAdapter.notifyDataSetChanged();
		detailAdapter.setItems(0, detailItems);
	}

	/**
	 * Builds the section column for a catalog: only "all" for 0, the city's child regions for 1,
	 * and the city's metro lines for 2. Any other value gives an empty list. The DAO's returned
	 * list gets "all" inserted at its front.
	 */
	public ArrayList<RegionItem> loadCatalogs(int catalogIndex) {
		ArrayList<RegionItem> catalogs = new ArrayList<RegionItem>();
		String cityCode = AppPrefs.getLastCityCode();
		switch (catalogIndex) {
		case 0:
			catalogs.add(0, allItem);
			break;
		case 1:
			catalogs = regionDao.findByParentId(cityCode);
			catalogs.add(0, allItem);
			break;
		case 2:
			catalogs = metroLineDao.findByCityCode(cityCode);
			catalogs.add(0, allItem);
			break;
		default:
			break;
		}
		return catalogs;
	}

	/**
	 * Builds the detail column for a section code: only "all" for 0, districts under the code for
	 * 1, and stations of the line for 2. Any other value gives an empty list.
	 */
	public ArrayList<RegionItem> loadSections(int catalogIndex, String code) {
		ArrayList<RegionItem> sections = new ArrayList<RegionItem>();
		switch (catalogIndex) {
		case 0:
			sections.add(0,allItem);
			break;
		case 1:
			sections = districtDao.findByCountyId(code);
			sections.add(0, allItem);
			break;
		case 2:
			sections = stationDao.findBySubwayCode(code);
			sections.add(0, allItem);
			break;
		default:
			break;
		}
		return sections;
	}

	/**
	 * Scrolls each ListView to its stored index. It does not change which row the adapters
	 * highlight.
	 */
	public void resetSelection() {
		catalogListView.setSelection(catalogIndex);
		sectionListView.setSelection(sectionIndex);
		detailListView.setSelection(detailIndex);
	}

	/**
	 * May be left unset; every report checks for null first.
	 */
	public void setRegionViewOnSelectListener(RegionSelectListener regionSelectListener) {
		this.regionSelectListener = regionSelectListener;
	}

}
