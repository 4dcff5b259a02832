/*
 * A JavaFX window that works out monthly pay from an hourly wage, daily hours and a number of days
 * or, in the second mode, the number of days needed to reach a target income. start builds the
 * input rows, a menu with two radio items in one toggle group, and a calculate button, then stacks
 * them under the menu bar. The menu handler sets the shared keisan flag and relabels the third
 * input and the result row. The button handler reads that flag to choose the formula.
 */
import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class s20a1001 extends Application {
    // 時給計算アプリ
	private Label jiq, jikan, hi, target;//時給・勤務時間・勤務日数・月収文字列
	private TextField in_value, in_value2, in_value3;// 数値入力欄
	private Label out_value;// 出力用文字列
	/**
	 * Starts true in start to match the radio item selected by default, and only the menu handler
	 * changes it afterwards.
	 */
	private boolean keisan;// 時給から月収→true 目標から逆算→false

    public void start(Stage primaryStage) throws Exception {
        // インスタンス化
    	keisan = true;
        jiq = new Label("時給");
        jikan = new Label("勤務時間");
        hi = new Label("勤務日数");
        target = new Label("月収");
        in_value = new TextField();
        in_value2 = new TextField();
        in_value3 = new TextField();
        out_value = new Label("<<計算結果>>");
        Label en = new Label("円");
        Label zi = new Label("時間");
        Button keisanBtn =new  Button("計算します");
        // アイコン設定
        jiq.setGraphic(new ImageView("jikyu.png"));
        jikan.setGraphic(new ImageView("jikan.png"));
        keisanBtn.setGraphic(new ImageView("calculator.png"));

        // メニューバー作成
        MenuBar mb;
        Scene scene;
        mb = new MenuBar();
        mb.setBackground(new Background(new BackgroundFill(Color.GRAY,
        		null, null)));
        Menu hensyoumenu;
        RadioMenuItem j2g, g2j;
        hensyoumenu = new Menu("変換設定");
        j2g = new RadioMenuItem("時給から月収");
        g2j = new RadioMenuItem("目標から日数");
        // The menu handler compares against these ids, and any id other than "j2g" falls into the
        // reverse-calculation branch.
        j2g.setId("j2g");
        g2j.setId("g2j");
        ToggleGroup tglgrp = new ToggleGroup();
        j2g.setToggleGroup(tglgrp);
        g2j.setToggleGroup(tglgrp);
        j2g.setSelected(true);          // デフォルト
        mb.getMenus().add(hensyoumenu);
        ObservableList<MenuItem> it;
        it = hensyoumenu.getItems();
        it.add(j2g);
        it.add(g2j);
        // Registered on the Menu rather than on each item, so the handler finds the clicked item
        // through the event target.
        hensyoumenu.addEventHandler(ActionEvent.ANY, new MenuEventHandler());

        // ボタンリスナー設定
        keisanBtn.addEventHandler(ActionEvent.ANY,new ButtonEventHandler());


        // レイアウト
        GridPane root1, root2, root3, root4;
        root1 = new GridPane();
        root2 = new GridPane();
        root3 = new GridPane();
        root4 = new GridPane();
        root1.add(jiq, 0, 0);
        root1.add(in_value, 1, 0);
        root1.add(en, 2, 0);
        root2.add(jikan, 0, 0);
        root2.add(in_value2, 1, 0);
        root2.add(zi, 2, 0);
        root3.add(hi, 0, 0);
        root3.add(in_value3, 1, 0);
        root4.add(target, 0, 0);
        root4.add(out_value, 1, 0);

        // 各パネルを縦並びに
        VBox vbx;
        vbx =new VBox();
        ObservableList<Node> itvbx;
        itvbx = vbx.getChildren();
        itvbx.add(root1);
        itvbx.add(root2);
        itvbx.add(root3);
        itvbx.add(keisanBtn);
        itvbx.add(root4);

        // メニューバーと縦並びにパネルをまとめる
        BorderPane bp;
        bp =new  BorderPane();
        bp.setTop(mb);
        bp.setCenter(vbx);
        bp.setBackground(null);

        // レイアウト設定
        root1.setHgap(10);
        root2.setHgap(10);
        root3.setHgap(10);
        root4.setHgap(10);
        vbx.setPadding(new Insets(10));
        vbx.setSpacing(10);

        scene = new Scene(bp);
        scene.setFill(Color.DARKGRAY);
        primaryStage.setScene(scene);
		primaryStage.setTitle("時給計算アプリ");
		primaryStage.show();
    }

    private class MenuEventHandler implements EventHandler<ActionEvent> {

    	/**
    	 *  メニューに対するイベント制御
    	 *  計算方法と項目の表示を変えます
    	 */
		@Override
		public void handle(ActionEvent ev) {
			// The cast relies on every item in this menu being a RadioMenuItem, which holds for
			// the two items added in start.
			RadioMenuItem selected = (RadioMenuItem)ev.getTarget();
			String selectedId = selected.getId();
			// 時給から月収
			// in_value   : jiq
			// in_value2  : jikan
			// in_value3  : hi
			// out_value  : target
			if(selectedId.equals("j2g")){
				keisan = true;
				hi.setText("日数");
				target.setText("月収");
			}else{
				// 目標から逆算
				// in_value   : jiq (時給)
				// in_value2  : jikan (勤務時間)
				// in_value3  : hi (目標月収)
				// out_value  : target (日数)
				keisan = false;
				// In this mode the third field holds the target income rather than a day count.
				hi.setText("目標月収");
				target.setText("日数");
			}
		}
    	
    }

    private class ButtonEventHandler implements EventHandler<ActionEvent>{

    	/**
    	 *  ボタンに対するイベント制御
    	 *  計算して結果を表示します
    	 */
		@Override
		public void handle(ActionEvent ev) {
			double in, in2, in3, out;
			in = Double.parseDouble(in_value.getText());
			in2 = Double.parseDouble(in_value2.getText());
			in3 = Double.parseDouble(in_value3.getText());
			if(keisan){
				// Wage × hours per day × days, for example 1000 × 8 × 20 = 160000.0.
				out = in * in2 * in3;
			}else{
				// The target divided by the wage gives total hours, and dividing by daily hours
				// gives days, for example 160000 / 1000 / 8 = 20.0. A zero wage or zero hours
				// gives Infinity or NaN rather than an exception.
				out = (in3 / in) / in2;
			}
			// Shown with Double's default formatting, such as "160000.0", with fractional days
			// left unrounded.
			out_value.setText("" + out);
		}
    	
    }

	public static void main(String[] args) {
        // launch creates the application instance and calls start on the JavaFX application
        // thread.
        launch(args);
    }
}
