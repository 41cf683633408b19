<div class="demo-detail">The preview builds this page from the sections itemInfo and itemDesc.</div>
