/*
 * Runs one fusion play session on a single screen. onCreate reads every item from a local database
 * into mivezoItems, loads eleven samples into mainSoundPool, binds the views and wires the click
 * handlers. The taps are meant to come in this order: glasses, half-open device, first and second
 * capsule pick dialogs, fusion button, monster, attack, winner. Each step reveals the view for the
 * next one. The pick dialogs store id1 and id2, and a timed chain of Handler callbacks later
 * passes them to the database for a result image and then a card. The shared state across these
 * steps is id1, id2, mode, the loaded flag and the wait stream id. The winner and fail panels both
 * pass this class back to InterstitialHelper.
 */
package com.telvadex.dxultramanorbgeed;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cunoraz.gifview.library.GifView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.telvadex.dxultramanorbgeed.ui.ListKapsulActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import app.ads.InterstitialHelper;
import app.mivezo.DatabaseHelper;
import app.mivezo.MivezoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every view field is assigned in onCreate, so the dialogs, handlers and delayed runnables all
 * assume onCreate has already run. The session state lives in id1, id2 and mode.
 */
public class PlayActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used only to get the layout inflater for the two pick dialogs. The
     * dialogs themselves are built on myctx, which is the activity.
     */
    public Context ctx;

//SoundPool untuk sound utama
    public SoundPool mainSoundPool;
    public SoundPool sfxSoundPool = null;
// SFX UTAMA KAPSUL MIVEZO GEED
    public int sfxDxOnId, sfxWaitId;
// Stream of the looping wait sound, the id that stop takes
    public int sfxWaitStreamId;
//SFX Buka Kapsul
    public int sfxDxOpenId;
//Suara Efek Kapsul
    public int sfxCapsuleId;
//Suara Efek Fusion Kanan Kiri
    public int sfxFusionId;
//Suara Efek Fusion Win
    public int sfxFusionUpId;
//Suara Efek Henshin1/2
    public int sfxHenshinId;
//Suara Monster Muncul
    public int sfxAppearId;
//Suara monster muncul versi 2
    public int sfxMonsterAppearId;
//Suara Efek SerangMonster
    public int sfxAttackId;
//Suara Efek Kartu
    public int sfxCardId;
//Atribut Suara Lainya Penunjang Efukt
    public float volume;
    /**
     * Set to true by the load listener as soon as any one sample finishes, not once all eleven
     * have. Plays guarded by it can therefore run while other samples are still loading.
     */
    public boolean mainSoundPoolLoaded =false;
    public boolean sfxSoundPoolLoaded = false;

    public AdView adView;

    /**
     * lkapsul opens the capsule list screen, lkapsul1 opens the first pick dialog and lkapsul2 the
     * second. lmulut is hidden when the fusion result appears.
     */
    public LinearLayout lkapsul, lkapsul1,lkapsul2, lmulut;

    /**
     * Half-open device image, revealed by the glasses tap. Tapping it swaps in imgfalat and
     * reveals the first capsule slot.
     */
    public ImageView imgalatsetengah ;
    /**
     * First tap of the session. It starts the start-up and looping wait sounds and then makes
     * itself unclickable.
     */
    public ImageView imgpakaikaca;
    public ImageView imgftop ;
    public ImageView imgfultra2;
    /**
     * imgfultra1 and imgfultra2 show the characters of the first and second pick, 1000 ms after
     * each pick. Both are hidden when fusion starts.
     */
    public ImageView imgfultra1;
    /**
     * Result image. It is filled from the asset named by db.findResult, or hidden when that name
     * is empty.
     */
    public ImageView imgultrafusion;
    /**
     * Card image. It is hidden while the result shows and filled from db.findCard when the winner
     * panel appears.
     */
    public ImageView imgkarturazia;
    /**
     * Fusion button. It becomes visible only after a second pick, and tapping it starts the timed
     * fusion chain.
     */
    public TextView  tvFusion;
    public ImageView imgkkaca;
    /**
     * imgfalat1 and imgfalat2 are shown in turn during fusion, 2000 ms apart. imgfalat is the
     * device whose drawable shows one or two capsules loaded.
     */
    public ImageView imgfalat1 ;
    public ImageView imgfalat2 ;
    public ImageView imgfalat ;
    /**
     * Capsule images of the first and second pick. Both are hidden at the 6000 ms step of the
     * fusion chain.
     */
    public ImageView imgfcah1;
    public ImageView imgfcah2;

    /**
     * Enemy panel (R.id.relenemi). It is shown with a successful result and hidden when the attack
     * button is tapped.
     */
    public RelativeLayout relayw;
    /**
     * Failure panel. It is made visible only when findResult returns an empty string.
     */
    public RelativeLayout relfail;
  
    /**
     * Tapping this, like tapping relwinner, calls restart().
     */
    public ImageView imgfail;
    public ImageView imgfultrafusionlose;
    public ImageView imgfpemenang;
    
    /**
     * A field initialiser runs when the object is built, so this already holds the activity
     * itself. Dialog needs that, and ctx is still null until onCreate.
     */
    public Context myctx = this;

    /**
     * Used in onCreate to fill mivezoItems and closed there. The fusion and attack steps call
     * findResult and findCard on this same helper later.
     */
    public DatabaseHelper db;
  
 
 
    /**
     * Becomes "1" after a first pick and "2" as soon as the second slot is tapped. While it is
     * "2", tapping the first slot no longer opens its dialog.
     */
    public String mode="1";
    public ImageView btnclose;

    /**
     * Winner panel, shown at the end of the attack sequence. Tapping it calls restart().
     */
    public RelativeLayout relwinner;
    /**
     * tvmoster brings in a random monster, and tvattack then runs the attack. imgmonster holds the
     * drawn monster image.
     */
    public TextView tvmoster;
    public TextView tvattack;
    public ImageView imgmonster;

   
 
//Variabel For Select FUsiOn

    public List<MivezoItem> mivezoItems = new ArrayList<>();

//Varibael Lainya karena Fusion
    public String id1 = "";
    /**
     * Both ids stay empty until their pick. findResult and findCard always receive them in
     * first-pick, second-pick order.
     */
    public String id2 = "";

//Array untuk image monster
    public Integer[] imgmons ={
            R.drawable.mons1,
            R.drawable.mons2,
            R.drawable.mons3,
            R.drawable.mons4,
            R.drawable.mons5,
            R.drawable.mons6
    };




    /**
     * Builds a fresh dialog each call, with a grid over mivezoItems. A pick records id1 and
     * reveals the second slot. It also loads the pick's capsule and character images from assets
     * and, 1000 ms later, slides the character in with the appear sound. The close button only
     * dismisses, leaving id1 and mode unchanged.
     */
    public void showCustomDialog1() {
        final Dialog dialog = new Dialog(myctx);

        LayoutInflater layoutInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v =layoutInflater.inflate(R.layout.custom_dialog_1,
                findViewById(R.id.layout_root));


        GridView gridView = v.findViewById(R.id.gridview);
        // A new adapter per dialog. It reads mivezoItems live, so the grid shows the list as it
        // stands when the dialog opens.
        gridView.setAdapter(new CardAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                    int position, long id){

                // position indexes mivezoItems directly, the same list the adapter draws from,
                // so the pick matches the card shown.
                MivezoItem item = mivezoItems.get(position);

                id1 =item.getId();

                lkapsul2.setVisibility(View.VISIBLE);

                // Puts the first slot back in its open state. Only a tap on the second slot moves
                // mode on to "2".
                mode="1";

                 selectedImage1 = position;

                // fusen_kapsul1 shows the device holding one capsule; the second pick swaps in
                // fusen_kapsul2.
                imgfalat.setImageResource(R.drawable.fusen_kapsul1);

                YoYo.with(Techniques.Shake)
                        .duration(1700)
                        .repeat(0)
                        .playOn(findViewById(R.id.imgalat));

                // YoYo's repeat count adds runs after the first, so repeat(1) shakes the second
                // slot twice, 3400 ms in all, while repeat(0) shakes the device once.
                YoYo.with(Techniques.Shake)
                        .duration(1700)
                        .repeat(1)
                        .playOn(findViewById(R.id.lkapsul2));

                lkapsul1.setVisibility(View.VISIBLE);

                 Picasso.get().load("file:///android_asset/kapsul/" + Uri.parse(item.getKapsul())).into(imgfcah1);

                Picasso.get().load("file:///android_asset/ultra1/" + Uri.parse(item.getKarakter())).into(imgfultra1);




                // The dialog closes before the delayed step, so the character animates on the bare
                // screen.
                dialog.dismiss();

                // The click runs on the UI thread, so this Handler is tied to the main looper. The
                // runnable can therefore change views directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            imgfultra1.setVisibility(View.VISIBLE);

                            YoYo.with(Techniques.ZoomInRight)
                                    .duration(1700)
                                    .repeat(0)
                                    .playOn(findViewById(R.id.imgultra1));
                      
                            if (mainSoundPoolLoaded) {
                            mainSoundPool.play(sfxAppearId, volume, volume, 1, 0, 1f);
                        }
                    }
                }, 1000);

                // The capsule sound plays right away. The appear sound above follows 1000 ms
                // later.
                if (mainSoundPoolLoaded) {
                    mainSoundPool.play(sfxCapsuleId, volume, volume, 1, 0, 1f);
                }

            }
        });

        // Dismisses only, so no id or mode changes if the user backs out.
        ImageView closebtn = v.findViewById(R.id.close);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.show();


    }

    /**
     * Second-pick counterpart of showCustomDialog1. It records id2, loads the second capsule and
     * character images and shows the two-capsule device. It also starts long shakes on the device
     * and the fusion button and reveals tvFusion, which is the only way into the fusion chain.
     */
    public void showCustomDialog2() {
        final Dialog dialog = new Dialog(myctx);

        LayoutInflater layoutInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v =layoutInflater.inflate(R.layout.custom_dialog_2,
                findViewById(R.id.layout_root));

        GridView gridView = v.findViewById(R.id.gridview);
        gridView.setAdapter(new CardAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                    int position, long id){

                lkapsul2.setVisibility(View.VISIBLE);

                MivezoItem item = mivezoItems.get(position);

                // Picking the same item in both dialogs makes id1 and id2 equal; findResult then
                // decides whether that pair has a result.
                id2 =item.getId();

                Picasso.get().load("file:///android_asset/kapsul/" + Uri.parse(item.getKapsul())).into(imgfcah2);

                Picasso.get().load("file:///android_asset/ultra1/" + Uri.parse(item.getKarakter())).into(imgfultra2);

                mode="2";

                imgfalat.setImageResource(R.drawable.fusen_kapsul2);

                selectedImage2 = position;

                // 10000 repeats of 1700 ms is about 4.7 hours of shaking. In practice the tvFusion
                // tap ends it by hiding both views.
                YoYo.with(Techniques.Shake)
                        .duration(1700)
                        .repeat(10000)
                        .playOn(findViewById(R.id.imgalat));

                YoYo.with(Techniques.Shake)
                        .duration(1700)
                        .repeat(10000)
                        .playOn(findViewById(R.id.tvfusion));

              
                YoYo.with(Techniques.Shake)
                        .duration(1700)
                        .repeat(0)
                        .playOn(findViewById(R.id.lkapsul2));

                dialog.dismiss();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                            imgfultra2.setVisibility(View.VISIBLE);

                            YoYo.with(Techniques.ZoomInRight)
                                    .duration(1700)
                                    .repeat(0)
                                    .playOn(findViewById(R.id.imgultra2));

                            if (mainSoundPoolLoaded) {
                            mainSoundPool.play(sfxAppearId, volume, volume, 1, 0, 1f);

                        }
                    }
                }, 1000);

         
                if (mainSoundPoolLoaded) {
                    mainSoundPool.play(sfxCapsuleId, volume, volume, 1, 0, 1f);
                }
                // Only shown here, so fusion cannot start until both ids are set through the
                // dialogs.
                tvFusion.setVisibility(View.VISIBLE);






            }
        });

        ImageView closebtn = v.findViewById(R.id.close);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.show();


    }

    /**
     * Passes this activity's own class to InterstitialHelper as the target. Both the winner tap
     * and the fail tap come through here.
     */
    public void restart(){
        InterstitialHelper.showInterstitial(this, PlayActivity.class);
    }


    public int selectedImage1;
    public int selectedImage2;


    /**
     * Inner class, so it reads the activity's mivezoItems directly. Row count and row content both
     * come from that list by position.
     */
    public class CardAdapter extends BaseAdapter {
        public LayoutInflater mInflater;
        public CardAdapter(Context c){
            mInflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount(){
            return mivezoItems.size();
        }
        @Override
        public Object getItem(int position){
            // getItem and getItemId carry no data. The click handlers read mivezoItems by
            // position instead, so the list and the adapter must stay in the same order.
            return null;
        }
        @Override
        public long getItemId(int position){
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row carries its ViewHolder in the tag, so findViewById runs only when a
            // row is first inflated.
            ViewHolder holder;
            if (convertView == null) {
                // With a null parent, the grid does not apply the layout_ attributes on the row
                // XML's root.
                convertView = mInflater.inflate(
                        R.layout.item_dialog, null);
                holder = new ViewHolder();
                holder.txtName =
                        convertView.findViewById(R.id.text);
                holder.imgIcon =
                        convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MivezoItem entry = mivezoItems.get(position);
           // Picasso cancels any earlier load still pending into this recycled ImageView. A fast
           // scroll therefore cannot show a stale capsule.
           Picasso.get().load("file:///android_asset/kapsul/" + Uri.parse(entry.getKapsul())).into(holder.imgIcon);
            holder.txtName.setText(entry.getNama());
            return convertView;
        }

        public class ViewHolder {
            public TextView txtName;
            public ImageView imgIcon;
        }
    }



    /**
     * Order matters here. The item list fills before any dialog can open. Each pool gets its load
     * listener before load is called. Every view is bound before the handlers that use it are
     * attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ctx = getApplicationContext();

        MobileAds.initialize(this, getString(R.string.app_id));

        setContentView(R.layout.activity_play);


        // Reads every item once into mivezoItems and closes the helper. The grids and the pick
        // handlers then work only from this in-memory list.
        db=new DatabaseHelper(this);
        getApplicationContext().getDatabasePath("mivezo.sqlite");

        db.getReadableDatabase();

mivezoItems.addAll(db.getAllUltramans());
        db.close();

        adView = findViewById(R.id.adView);
        // The device id from resources is registered as a test device, so that device gets test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.id_test)).build();
        adView.loadAd(adRequest);

        tvFusion = findViewById(R.id.tvfusion);

        
        // While this screen is in front, the volume keys adjust the music stream these pools play
        // on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Each pool mixes at most 10 streams on the music stream, at default quality. The looping
        // wait sound plus the stacked fusion plays all count against that limit.
        mainSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        sfxSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        mainSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Set on every completion whatever the status, so the first sample to finish,
                // whichever it is, turns the flag on.
                mainSoundPoolLoaded = true;
                // The start-up sound plays once its own sample has loaded: loading is
                // asynchronous, so the flag is still false where onCreate checks it.
                if (sampleId == sfxDxOnId) {
                    soundPool.play(sfxDxOnId, 1, 1, 1, 0, 1f);
                }
            }
        });

        sfxSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                sfxSoundPoolLoaded = true;
            }
        });


        //Soundnya Dxultraman
        sfxDxOnId = mainSoundPool.load(this, R.raw.dxon, 1);

        // load returns the sample id at once while decoding goes on in the background. Each
        // finished sample reports to the listener above.
        sfxWaitId = mainSoundPool.load(this, R.raw.tunggu, 1);
        sfxDxOpenId = mainSoundPool.load(this, R.raw.dxopen, 1);

        //Efek Suara untuk opendiskapsul

        sfxCapsuleId =mainSoundPool.load(this, R.raw.efek_kapsul, 1);

        //Sfx Fusion untu L R
        sfxFusionId = mainSoundPool.load(this, R.raw.effectfussion, 1);

        //Sfx Fusion Menang
        sfxFusionUpId =mainSoundPool.load(this, R.raw.fussionup, 1);

        //Sfx Henshin
         sfxHenshinId = mainSoundPool.load(this, R.raw.henshinultraman, 1);
//Suara Muncul
        sfxAppearId = mainSoundPool.load(this, R.raw.penampakan, 1);

//Suara Muncul Monster
        sfxMonsterAppearId = mainSoundPool.load(this, R.raw.penampakanmonster, 1);

//sound serang monster
         sfxAttackId = mainSoundPool.load(this, R.raw.attack, 1);

//sound efek kartu
        sfxCardId = mainSoundPool.load(this, R.raw.effect_card, 1);


        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Every play uses full sample volume, 1f on both channels. The music stream's own level
        // still scales what is heard.
        volume = 1f;





        if (mainSoundPoolLoaded) {
            mainSoundPool.play(sfxDxOnId, 1, 1, 1, 0, 1f);
        }

        btnclose = findViewById(R.id.btnclose);
        btnclose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                                // Stops the looping wait sound by the stream id saved when the
                                // glasses were tapped. The exit then goes through
                                // InterstitialHelper toward MainActivity.
                                getSoundPool().stop(sfxWaitStreamId);

                  InterstitialHelper.showInterstitial(PlayActivity.this, MainActivity.class);
            }
        });

        imgfail = findViewById(R.id.imgfail);
        relfail = findViewById(R.id.relfail);

imgfultrafusionlose = findViewById(R.id.imgultrafusionlose);

imgfpemenang = findViewById(R.id.imgwinner);

relayw = findViewById(R.id.relenemi);
        imgmonster = findViewById(R.id.imgmonster);
        tvmoster = findViewById(R.id.tvmoster);
        tvattack = findViewById(R.id.tvattack);
        

        relwinner = findViewById(R.id.relwinner);

lmulut = findViewById(R.id.lmulut);

        imgftop = findViewById(R.id.imgtopen);
        imgultrafusion = findViewById(R.id.imgultrafusion);
        imgfultra1 = findViewById(R.id.imgultra1);
        imgfultra2 = findViewById(R.id.imgultra2);
        imgkarturazia = findViewById(R.id.imgkartu);

        imgfalat1 = findViewById(R.id.imgalat1);
        imgfalat2 = findViewById(R.id.imgalat2);
        imgfcah1 = findViewById(R.id.imgcap1);
        imgfcah2 = findViewById(R.id.imgcap2);
        lkapsul = findViewById(R.id.lkapsul);
        lkapsul1 = findViewById(R.id.lkapsul1);
        lkapsul2 = findViewById(R.id.lkapsul2);
        imgalatsetengah = findViewById(R.id.imgalatsetengah);
        imgfalat = findViewById(R.id.imgalat);


        imgpakaikaca = findViewById(R.id.imgpakaikaca);
        imgkkaca = findViewById(R.id.imgkacamata);

        
        lkapsul.setVisibility(View.VISIBLE);
        // Intro animation, shown and started as soon as the screen opens.
        GifView gif1 = findViewById(R.id.gif1);
        gif1.setVisibility(View.VISIBLE);
        gif1.play();

        gif1.setGifResource(R.drawable.geedprimitive);

        gif1.getGifResource();
        
        
   imgpakaikaca.setOnClickListener(new View.OnClickListener() {
            @Override
		 public void onClick(View v) {

                 if (mainSoundPoolLoaded) {
                // Replays the start-up sound, then starts the wait loop, which runs until the
                // close button or the 12000 ms fusion step stops it.
                mainSoundPool.play(getDxOnSoundId(), volume, volume, 1, 0, 1f);
                // Loop count 100 replays the wait sound a hundred more times after the first play.
                // The close button and the end of the fusion sequence stop the stream it returns.
                sfxWaitStreamId = mainSoundPool.play(getWaitSoundId(), volume, volume, 1, 100, 1f);
            }

            imgkkaca.setVisibility(View.VISIBLE);
           
            imgalatsetengah.setVisibility(View.VISIBLE);
                     
                    // 100000 repeats of 1700 ms is about 47 hours, so the button effectively
                    // shakes for the whole session.
                    YoYo.with(Techniques.Shake)
                            .duration(1700)
                            .repeat(100000)
                            .playOn(findViewById(R.id.btnaksi));

   	//Animation
            YoYo.with(Techniques.ZoomInUp)
                    .duration(2200)
                    .repeat(0)
                            .pivot(Float.MAX_VALUE,Float.MAX_VALUE)
                            .interpolate(new AccelerateDecelerateInterpolator())
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                    .playOn(imgkkaca);
                    
                    // Blocks a second tap. Another tap would start a second wait loop and
                    // overwrite sfxWaitStreamId, so only the newer loop could be stopped.
                    imgpakaikaca.setClickable(false);


        }
    });



        // Runs once in practice, since it hides itself. The first capsule slot becomes reachable
        // only from here.
        imgalatsetengah.setOnClickListener(new View.OnClickListener() {
    @Override
        public void onClick(View v) {


        if (mainSoundPoolLoaded) {
                    mainSoundPool.play(getDxOpenSoundId(), volume, volume, 1, 0, 1f);

                }

             imgfalat.setVisibility(View.VISIBLE);

            imgalatsetengah.setVisibility(View.GONE);

            lkapsul.setVisibility(View.VISIBLE);
            lkapsul1.setVisibility(View.VISIBLE);

            YoYo.with(Techniques.ZoomInUp)
                    .duration(2200)
                    .repeat(0)
                    .playOn(lkapsul1);

            // repeat(2) shakes the first slot three times, 5100 ms in all, after its zoom in.
            YoYo.with(Techniques.Shake)
                    .duration(1700)
                    .repeat(2)
                    .playOn(findViewById(R.id.lkapsul1));

        }
    });


  // Keeps the half-open device shaking from start-up until its own tap hides it.
  YoYo.with(Techniques.Shake)
                    .duration(1700)
                    .repeat(100000)
                    .playOn(findViewById(R.id.imgalatsetengah));

       	


        lkapsul.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                    Intent intent = new Intent(PlayActivity.this,ListKapsulActivity.class);
                    startActivity(intent);


            }
        });


        lkapsul1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {


                // Once mode is "2" the first pick is locked, so id1 cannot change after the second
                // slot has been opened.
                if (!mode.equals("2")){
                    showCustomDialog1();
                }


            }
        });

        lkapsul2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {


                // Set before the dialog shows. Even closing it without a pick therefore locks the
                // first slot.
                mode = "2";

                showCustomDialog2();

            }
        });

        // Nested delays run the fusion. At 0 ms it hides the picks and plays the fusion and card
        // sounds. At 2000 ms it swaps imgfalat1 for imgfalat2. At 4000 ms both are hidden. At 6000
        // ms the fusion-up and henshin sounds play and the capsules hide. At 9000 ms the result is
        // looked up and shown. At 12000 ms the wait loop stops and the monster sound plays.
        tvFusion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                imgfultra1.setVisibility (View.GONE);
                imgfultra2.setVisibility (View.GONE);

                lkapsul1.setVisibility(View.GONE);
                lkapsul2.setVisibility(View.GONE);

                // The same sample is started twice at the same moment, giving two overlapping
                // streams.
                if (mainSoundPoolLoaded){
                    mainSoundPool.play(getFusionSoundId(),volume,volume,1,0,1f);
                }

                if (mainSoundPoolLoaded){
                    mainSoundPool.play(getFusionSoundId(),volume,volume,1,0,1f);
                }
                imgfalat1.setVisibility(View.VISIBLE);
                imgfalat.setVisibility(View.GONE);
                tvFusion.setVisibility(View.GONE);

                YoYo.with(Techniques.ZoomInRight)
                        .duration(1700)
                        .repeat(0)
                        .playOn(findViewById(R.id.imgalat1));

                
              if (mainSoundPoolLoaded) {
                    mainSoundPool.play(sfxCardId, volume, volume, 1, 0, 1f);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        imgfalat1.setVisibility(View.GONE);
                        imgfalat2.setVisibility(View.VISIBLE);

                        if (mainSoundPoolLoaded) {
                            mainSoundPool.play(getFusionSoundId(), volume, volume, 1, 0, 1f);
                        }


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                if (mainSoundPoolLoaded) {
                                    mainSoundPool.play(getFusionSoundId(), volume, volume, 1, 0, 1f);
                                }

                                imgfalat1.setVisibility(View.GONE);
                                imgfalat2.setVisibility(View.GONE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                       if (mainSoundPoolLoaded) {
                                            mainSoundPool.play(getFusionUpSoundId(), volume, volume, 1, 0, 1f);
                                        }

                                      if (mainSoundPoolLoaded) {
                                            mainSoundPool.play(getHenshinSoundId(), volume, volume, 1, 0, 1f);
                                        }

                                        imgfcah1.setVisibility(View.GONE);
                                        imgfcah2.setVisibility(View.GONE);

                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                relayw.setVisibility(View.VISIBLE);
                                                tvmoster.setVisibility(View.VISIBLE);

                                                imgkarturazia.setVisibility(View.GONE);

                                                imgultrafusion.setVisibility(View.VISIBLE);


                                                // An empty string means the pair has no fusion. The
                                                // branch below then shows the fail panel instead of
                                                // the result.
                                                String fusionResult = db.findResult(id1,id2);

                                                if (fusionResult.equals("")){
                                                    imgultrafusion.setVisibility(View.GONE);
                                                    relayw.setVisibility(View.GONE);
                                                    tvmoster.setVisibility(View.GONE);

                                                    imgkarturazia.setVisibility(View.GONE);

                                                    imgfultrafusionlose.setVisibility(View.VISIBLE);

                                                    lkapsul.setVisibility(View.GONE);
                                                    imgpakaikaca.setVisibility(View.GONE);
                                                    imgftop.setVisibility(View.GONE);
                                                    
                                                    lmulut.setVisibility(View.GONE);
                                                    
                                                    imgkkaca.setVisibility(View.GONE);
                                                    
                                                    // The fail panel's image restarts the session
                                                    // through restart().
                                                    relfail.setVisibility(View.VISIBLE);
                                                }
                                                else {
                                                    // Looks the result up again for the image path and
                                                    // loads it into imgultrafusion under the ultra1
                                                    // asset folder.
                                                    Picasso.get().load("file:///android_asset/ultra1/"+ Uri.parse(db.findResult(id1,id2))).into(imgultrafusion);
                                                    relayw.setVisibility(View.VISIBLE);
                                                    tvmoster.setVisibility(View.VISIBLE);
                                                    imgkarturazia.setVisibility(View.GONE);
                                                    imgultrafusion.setVisibility(View.VISIBLE);

                                                    lkapsul.setVisibility(View.GONE);
                                                    imgpakaikaca.setVisibility(View.GONE);
                                                    imgftop.setVisibility(View.GONE);
                                                    
                                                    lmulut.setVisibility(View.GONE);
                                                    
                                                    imgkkaca.setVisibility(View.GONE);

                                                }

                                               YoYo.with(Techniques.ZoomInRight)
                                                        .duration(1700)
                                                        .repeat(0)
                                                        .playOn(findViewById(R.id.imgkartu));

                                                YoYo.with(Techniques.ZoomInRight)
                                                        .duration(1700)
                                                        .repeat(0)
                                                        .playOn(findViewById(R.id.imgultrafusion));

                                                // 100 repeats of 1700 ms keeps the enemy panel
                                                // shaking for about 172 seconds, or until the attack
                                                // hides it.
                                                YoYo.with(Techniques.Shake)
                                                        .duration(1700)
                                                        .repeat(100)
                                                        .playOn(findViewById(R.id.relenemi));


   if (mainSoundPoolLoaded) {
                mainSoundPool.play(getAppearSoundId(), volume, volume, 1, 0, 1f);
            }
            // 3000 ms after the result, that is 12000 ms after the fusion tap, the wait loop
            // stops. This play is not guarded by mainSoundPoolLoaded.
            new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
    
                                      getSoundPool().stop(sfxWaitStreamId);
                    
                                    mainSoundPool.play(getMonsterAppearSoundId(), volume, volume, 1, 0, 1f);
                    }
                }, 3000);


                                            }
                                        },3000);

                                    }
                                }, 2000);

                            }
                        }, 2000);
                    }
                }, 2000);

            }
        });

        //Serang Monster

        tvmoster.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                imgmonster.setVisibility(View.VISIBLE);
                // randomBetween(0, 5) can return any index of the six-entry imgmons array.
                Integer random1 = randomBetween(0,5);
                
                imgmonster.setImageResource(getMonsterImages()[random1]);
                
                tvattack.setVisibility(View.VISIBLE);
                // Hiding the button means only one monster is drawn per session, and tvattack
                // becomes the next step.
                tvmoster.setVisibility(View.GONE);

                YoYo.with(Techniques.Shake)
                        .duration(1700)
                        .repeat(0)
                        .playOn(findViewById(R.id.tvattack));

                YoYo.with(Techniques.ZoomInRight)
                        .duration(1700)
                        .repeat(0)
                        .playOn(findViewById(R.id.imgmonster));

            mainSoundPool.play(getMonsterAppearSoundId(), volume, volume, 1, 0, 1f);




            }
        });

        //Tombol Serang

        tvattack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Plays at once and hides the enemy panel. At 2000 ms the monster zooms out, and
                // 5000 ms after that, 7000 ms from the tap, the winner panel and card appear.
                mainSoundPool.play(getAttackSoundId(), volume, volume, 1, 0, 1f);

                tvattack.setVisibility(View.VISIBLE);
                relayw.setVisibility(View.GONE);

                YoYo.with(Techniques.Shake)
                        .duration(1700)
                        .repeat(0)
                        .playOn(findViewById(R.id.tvattack));


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        YoYo.with(Techniques.ZoomOutRight)
                                .duration(1700)
                                .repeat(0)
                                .playOn(findViewById(R.id.imgmonster));

                                new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                mainSoundPool.play(getMonsterAppearSoundId(), volume, volume, 1, 0, 1f);

                                imgmonster.setVisibility(View.GONE);
                                relwinner.setVisibility(View.VISIBLE);
                                imgfpemenang.setVisibility(View.VISIBLE);
                              
                                imgkarturazia.setVisibility(View.VISIBLE);

                                // Uses the same id1, id2 order as findResult. The card asset comes
                                // from the kartu folder.
                                Picasso.get().load("file:///android_asset/kartu/"+ Uri.parse(db.findCard(id1,id2))).into(imgkarturazia);

                                YoYo.with(Techniques.ZoomInDown)
                                        .duration(1700)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.relwinner));

                                // 101 shakes of 1700 ms each keep the winner panel moving for
                                // about 172 seconds.
                                YoYo.with(Techniques.Shake)
                                        .duration(1700)
                                        .repeat(100)
                                        .playOn(findViewById(R.id.relwinner));

                            }
                        }, 5000);


                    }
                }, 2000);
            }
        });

        relwinner.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                restart();

            }
        });

        imgfail.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                restart();

            }
        });
        
    }


    //Starndart Function + MEthodnya

    private Integer[] getMonsterImages() {
        return imgmons;
    }
/**
 * min must be strictly below max, so randomBetween(3, 3) throws even though 3 alone would be a
 * valid result.
 */
public static int randomBetween(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("error");
        }
        Random r = new Random();
        // Both ends are inclusive: nextInt(max - min + 1) + min, so randomBetween(0, 5) draws
        // nextInt(6) and yields 0 to 5, one index for each of the six imgmons entries.
        return r.nextInt((max - min) + 1) + min;
    }
     /**
      * These private getters return the sample ids that onCreate stored. Each id is meaningful
      * only after its load call there.
      */
     private int getHenshinSoundId() {
        return sfxHenshinId;
    }

    private int getMonsterAppearSoundId() {
        return sfxMonsterAppearId;
    }
 private int getAppearSoundId() {
        return sfxAppearId;
    }

    /**
     * After release, the pools' sample and stream ids no longer refer to anything.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainSoundPool.release();
        sfxSoundPool.release();
    }

    /**
     * Returns mainSoundPool, so stop targets the same pool that started the wait stream.
     */
    private SoundPool getSoundPool() {
        return mainSoundPool;
    }

      private int getWaitSoundId() {

        return sfxWaitId;
    }

    private int getDxOnSoundId() {

        return sfxDxOnId;
    }
    
      private int getDxOpenSoundId() {
        return sfxDxOpenId;
    }

private int getAttackSoundId() {
        return sfxAttackId;
    }
private int getFusionSoundId() {
        return sfxFusionId;
    }

private int getFusionUpSoundId() {
        return sfxFusionUpId;
    }
}
